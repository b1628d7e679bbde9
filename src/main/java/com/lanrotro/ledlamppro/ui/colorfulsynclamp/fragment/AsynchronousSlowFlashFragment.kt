/*
 * Edits the two settings of the asynchronous slow flash mode, color change size and color hold
 * time, with one seek bar for each. Every change goes through a setter that stores the value,
 * rebuilds both labels and, when isNeedSendData allows, sends both values to the lamp through
 * BleTDManager. initData seeds the values from stored data. save writes them back and closes the
 * host activity.
 */
package com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment

import android.widget.SeekBar

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentAsynchronousSlowFlashBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.currentCslAsynchronousSlowFlashData
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentCslAsynchronousSlowFlashData
import kotlin.math.max

/**
 * description:异步缓慢闪烁
 */
class AsynchronousSlowFlashFragment :
    BaseCSLFragment<FragmentAsynchronousSlowFlashBinding>(R.layout.fragment_asynchronous_slow_flash) {
    companion object {
        fun newInstance(): AsynchronousSlowFlashFragment {
            return AsynchronousSlowFlashFragment()
        }
    }

    /**
     * The seek bar listeners keep both fields at 2 or more. Values loaded in initData are used as
     * they are, with no floor applied.
     */
    private var changeValue = 0
    private var durationValue = 0

    private fun setChangeValue(value: Int) {
        changeValue = value
        updateTitle()
        // Each setter sends both values, so a change to either seek bar sends a complete command.
        if (isNeedSendData()) {
            applyData()
        }
    }

    private fun setDurationValue(value: Int) {
        durationValue = value
        updateTitle()
        if (isNeedSendData()) {
            applyData()
        }
    }


    private fun applyData() {
        BleTDManager.cslAsynchronousSlowFlash(changeValue, durationValue)
    }

    override fun initData() {
        super.initData()
        // The !! expects stored data to exist, so null throws here. The helper turns the stored
        // data into a pair: first is the change size and second is the hold time.
        LPColorfulSyncLampHelper.cslAsynchronousSlowFlashValue(currentCslAsynchronousSlowFlashData()!!)
            .apply {
                setChangeValue(first)
                // Progress is set after the setter has run. The listener ignores this change
                // because fromUser is false, so the value is not sent twice.
                binding.csbColorChangeSize.progress = changeValue
                setDurationValue(second)
                binding.csbColorRetentionTime.progress = durationValue

            }
    }

    override fun initView() {
        initListener()
    }

    /**
     * Both labels are rebuilt on every change by placing the current value into a format string.
     */
    private fun updateTitle() {
        binding.tvColorChangeSize.text =
            string(R.string.string_common_colorful_sync_lamp_mode_color_change_size).format(
                changeValue
            )
        binding.tvColorChangeSize.setTextColor(LPBleHelper.normalColor())

        binding.tvColorRetentionTime.text =
            string(R.string.string_common_colorful_sync_lamp_mode_color_hold_time).format(
                durationValue
            )
        binding.tvColorRetentionTime.setTextColor(LPBleHelper.normalColor())
    }

    private fun initListener() {
        binding.csbColorChangeSize.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // This applies a floor of 2: progress 0 or 1 becomes 2, while progress 7 stays
                    // 7.
                    setChangeValue(max(2, progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        binding.csbColorRetentionTime.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The hold time gets the same floor of 2 as the change size.
                    setDurationValue(max(2, progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        binding.tvSave.setOnClickListener {
            save()
        }
    }

    private fun save() {
        // Stores the current pair. Nothing is sent to the lamp here, because each value was
        // already sent as it changed.
        updateCurrentCslAsynchronousSlowFlashData(
            LPColorfulSyncLampHelper.cslAsynchronousSlowFlashData(
                changeValue, durationValue
            )
        )
        // Finishing the host activity runs its finish override, which sets the result code.
        activity?.finish()
    }

}
