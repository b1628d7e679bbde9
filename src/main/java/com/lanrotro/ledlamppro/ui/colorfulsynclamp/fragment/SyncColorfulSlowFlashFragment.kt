/*
 * Edits the two values of a lamp's synchronized colorful slow-flash mode with two seek bars,
 * showing each value in a title and sending the pair over BLE as it changes. initData reads the
 * stored pair into the properties and seek bars. The seek bar listeners assign the properties, and
 * their setters redraw the titles and send the pair. Save stores the current pair and closes the
 * host activity.
 */
package com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment

import android.widget.SeekBar
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentSyncColorfulSlowFlashBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.currentCslSynchronizedColorfulSlowFlashData
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentCslSynchronizedColorfulSlowFlashData

class SyncColorfulSlowFlashFragment :
    BaseCSLFragment<FragmentSyncColorfulSlowFlashBinding>(R.layout.fragment_sync_colorful_slow_flash) {
    companion object {
        fun newInstance(): SyncColorfulSlowFlashFragment {
            return SyncColorfulSlowFlashFragment()
        }
    }

    /**
     * Every assignment redraws both titles and sends the pair to the lamp when isNeedSendData()
     * allows, except the changeValue assignment in initData, which waits for durationValue.
     */
    private var isLoadingData = false
    private var changeValue: Int = 0
        set(value) {
            field = value
            this.updateTitle()
            if (!isLoadingData && this.isNeedSendData()) {
                this.applyData()
            }
        }
    private var durationValue: Int = 0
        set(value) {
            field = value
            this.updateTitle()
            if (this.isNeedSendData()) {
                this.applyData()
            }
        }

    /**
     * Fills both localized templates from the current fields, so either setter refreshes both
     * titles even though only one value changed.
     */
    private fun updateTitle() {
        this.binding.tvColorChangeSize.text =
            String.format(string(R.string.string_common_colorful_sync_lamp_mode_color_change_size), changeValue)
        this.binding.tvColorChangeSize.setTextColor(LPBleHelper.normalColor())

        this.binding.tvColorRetentionTime.text =
            String.format(string(R.string.string_common_colorful_sync_lamp_mode_color_hold_time), durationValue)
        this.binding.tvColorRetentionTime.setTextColor(LPBleHelper.normalColor())
    }

    private fun applyData() {
        // Always sends both values together, so changing one seek bar also resends the other's
        // current value.
        BleTDManager.cslSynchronizedColorfulSlowFlash(
            changeValue = changeValue,
            durationValue = durationValue
        )
    }

    override fun initData() {
        super.initData()

        // The !! throws if no slow-flash data is stored; the converted pair has the change value
        // first and the duration second.
        LPColorfulSyncLampHelper.cslSynchronizedColorfulSlowFlashValue(currentCslSynchronizedColorfulSlowFlashData()!!)
            .let {
                // This goes through the setter without sending; the durationValue assignment below
                // sends the loaded pair.
                isLoadingData = true
                changeValue = it.first
                isLoadingData = false
                // Setting progress from code reaches onProgressChanged with fromUser false, so the
                // listeners do not assign the value back or send again.
                this.binding.csbColorChangeSize.progress = changeValue
                durationValue = it.second
                this.binding.csbColorRetentionTime.progress = durationValue
            }

        this.updateTitle()
    }

    override fun initView() {
        this.initListener()
    }

    private fun initListener() {
        binding.csbColorChangeSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Values below 2 are raised to 2 while the thumb stays where it was, e.g.
                    // dragging to 1 shows and sends 2 with the bar still at 1.
                    changeValue = progress.coerceAtLeast(2)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.csbColorRetentionTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Same floor of 2 as the change-size bar; a drag to 0 sends a duration of 2.
                    durationValue = progress.coerceAtLeast(2)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.tvSave.setOnClickListener {
            this.save()
        }
    }

    private fun save() {
        // Only stores the pair; nothing is sent here, since each setter already sent the latest
        // values.
        updateCurrentCslSynchronizedColorfulSlowFlashData(
            LPColorfulSyncLampHelper.cslSynchronizedColorfulSlowFlashData(
                changeValue = changeValue,
                durationValue = durationValue
            )
        )
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.finish()
    }
}
