/*
 * Edits a move-color lamp mode made of a direction and a move size, loaded from the stored
 * move-color data and saved back to it. The direction tab strip and the seek bar feed
 * setISPositive and setMoveSize. These refresh the size label and, when isNeedSendData allows,
 * send both values through BleTDManager. Saving writes the pair back as a model and finishes the
 * activity.
 */
package com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment

import android.widget.SeekBar
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentShiftBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentCslMoveColorData
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentCslMoveColorData
import kotlin.math.max

class MoveColorFragment : BaseCSLFragment<FragmentShiftBinding>(R.layout.fragment_shift) {


    companion object {
        fun newInstance() = MoveColorFragment()
    }

    /**
     * 方向：true正向；false反向
     */
    private var iSPositive = true

    /**
     * 移动大小
     */
    private var moveSize = 7

    private val titleArray: Array<String> by lazy {
        array(R.array.common_mode_tab_mode_move_color_array)
    }

    /**
     * Also refreshes the size label through binding, so it needs the view binding to exist.
     */
    private fun setISPositive(positive: Boolean) {
        iSPositive = positive
        updateTitle()
        if (isNeedSendData()) {
            applyData()
        }
    }

    private fun setMoveSize(moveSize: Int) {
        this.moveSize = moveSize
        updateTitle()
        if (isNeedSendData()) {
            applyData()
        }
    }

    /**
     * Formats the current size into the localized label text and applies the normal text color.
     */
    private fun updateTitle() {
        binding.tvMoveSize.text =
            String.format(R.string.string_common_colorful_sync_lamp_mode_move_size.string(), moveSize)
        binding.tvMoveSize.setTextColor(LPBleHelper.normalColor())
    }

    /**
     * Direction and size always go out together, so a change to either re-sends both.
     */
    private fun applyData() {
        BleTDManager.cslMoveColor(iSPositive, moveSize)
    }

    override fun initData() {
        super.initData()
        val model = currentCslMoveColorData()!!
        val pair = LPColorfulSyncLampHelper.cslMoveColorValue(model)
        setISPositive(pair.first)
        // Tab 0 stands for the positive direction and tab 1 for reverse, matching the tab listener
        // below.
        binding.stb.currentTab = if (!iSPositive) 1 else 0
        setMoveSize(pair.second)
        // Moves the seek bar to the loaded size so the bar and the label agree.
        binding.csbMoveSize.progress = moveSize
    }

    override fun initView() {
        binding.stb.setTabData(titleArray)

        binding.stb.setBackgroundColor(LPBleHelper.backgroundViewColor())
        binding.tvDirection.setTextColor(LPBleHelper.normalColor())

        initListener()
    }

    private fun initListener() {

        binding.csbMoveSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user are applied. Programmatic changes, such as the progress
                // set in initData, are ignored here.
                if (fromUser) {
                    // A size below 1 is raised to 1, so dragging to 0 stores and sends size 1.
                    setMoveSize(max(1, progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        binding.tvSave.setOnClickListener {
            save()
        }

        binding.stb.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Position 0 means positive, and any other position means reverse.
                setISPositive(position == 0)
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * Stores the chosen direction and size as the saved model, then finishes the activity.
     */
    private fun save() {
        updateCurrentCslMoveColorData(
            LPColorfulSyncLampHelper.cslMoveColorData(iSPositive, moveSize)
        )
        activity?.finish()
    }
}
