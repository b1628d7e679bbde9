/*
 * Shows a two-column grid of lamp mode tiles and two seek bars, and forwards the user's choices to
 * BleTDManager. onResume rebuilds the tile list from the voltage type, the way and the UI variant.
 * A tap on a tile goes to setModeIndex, which marks that tile as selected and sends the matching
 * mode. Speed and brightness changes go straight to BleTDManager. Tiles are built only for the DC
 * voltage type, and mode commands are also sent only in that case.
 */
package com.lanrotro.ledlamppro.ui.baseF

import android.graphics.Color
import android.view.ViewGroup
import android.widget.SeekBar
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.drake.brv.utils.models
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCommonWarmModeBinding
import com.lanrotro.ledlamppro.model.WarmModel
import com.lanrotro.ledlamppro.util.currentIsWay1
import com.lanrotro.ledlamppro.util.currentVoltageType
import com.lanrotro.ledlamppro.util.currentWay1UI
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.phoneWidth

class WarmModelFragment : EngineFragment<FragmentCommonWarmModeBinding>(R.layout.fragment_common_warm_mode) {


    /**
     * Used both as the grid's column count and in the tile-width formula in onCreate, so the two
     * must stay in step.
     */
    private val spanCount = 2
    private val dividerWidth = 20

    private var modeIndex = 0
    private var speed = 0
    private var brightness = 0

    private fun isVoltage(): Boolean {
        return currentVoltageType() == AppConstant.LPVoltageType.DC
    }

    private fun isWhiteUI(): Boolean {
        return currentWay1UI() == AppConstant.Way1UI.WHITE_UI
    }

    companion object {
        fun newInstance(): WarmModelFragment {
            return WarmModelFragment()
        }
    }

    /**
     * Selects the tile at position value and clears every other tile. If no tile matches, mode
     * keeps its COOL_STROBE default.
     */
    private fun setModeIndex(value: Int) {
        var mode = AppConstant.ELKCEMode.COOL_STROBE
        binding.rvModel.mutable.also {
            it.forEachIndexed { i, any ->
                if (any is WarmModel) {
                    any.select = i == value
                    if (any.select) {
                        mode = any.mode
                    }
                }
            }
        }.also {
            binding.rvModel.mutable = it
        }
        // With way 1, the command uses the mode stored on the tapped tile: on the white UI,
        // position 1 sends COOL_GRADIENT. Otherwise the position itself is converted through
        // fromValue, because the tiles built from the string array carry no explicit mode.
        if (isVoltage()) {
            if (!currentIsWay1()) {
                BleTDManager.setCEMode(AppConstant.ELKCEMode.fromValue(value))
            } else {
                BleTDManager.setCEMode(mode)
            }
        }
        // modeIndex is updated even when no command was sent because the voltage type was not DC.
        modeIndex = value
    }

    private fun setSpeed(value: Int) {
        BleTDManager.setSpeed(value)
        speed = value
    }

    private fun setBrightness(value: Int) {
        BleTDManager.setBrightness(value)
        brightness = value
    }

    override fun initView() {
        binding.rvModel.grid(spanCount).divider {
            setColor(Color.TRANSPARENT)
            setDivider(dividerWidth, true)
            setOrientation(DividerOrientation.GRID)
            setStartVisible(true)
            setEndVisible(true)
        }.setup {
            addType<WarmModel> { R.layout.item_common_fragment_warm }
            // A selected tile gets a stroke of getDp(3) and an unselected one getDp(1), so the
            // selection shows without a shadow.
            onBind {
                val model = getModel<WarmModel>()
                val layout: ShadowLayout = findView(R.id.shadow)
                layout.isSelected = model.select
                layout.setShadowHidden(true)
                layout.setStrokeWidth(if (model.select) getDp(3) else getDp(1))
            }
            onCreate {
                // Square item: screen width minus all dividers, split across the columns
                val layout: ShadowLayout = findView(R.id.shadow)
                val layoutParams: ViewGroup.LayoutParams = layout.layoutParams
                // If phoneWidth is 1080 and getDp(20) returns 60, three gaps take 180, which
                // leaves (1080 − 180) / 2 = 450 for each tile.
                layoutParams.width = (phoneWidth - (spanCount + 1) * getDp(dividerWidth)) / spanCount
                layoutParams.height = layoutParams.width
                layout.layoutParams = layoutParams
            }

            onClick(R.id.shadow) {
                // layoutPosition is the adapter index, so it matches the list order produced by
                // data().
                setModeIndex(layoutPosition)
            }
        }
        initListener()
    }

    private fun initListener() {
        binding.include.csSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user send a command, so setting progress in code does not
                // reach the lamp.
                if (fromUser) {
                    setSpeed(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        binding.include.csBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    setBrightness(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // A fresh list is built on every resume with every tile unselected, so the highlight
        // clears even though modeIndex keeps its old value.
        binding.rvModel.models = data()
    }


    private fun data(): List<WarmModel> {
        return mutableListOf<WarmModel>().also {
            // For any voltage type other than DC the list stays empty and the grid shows nothing.
            if (isVoltage()) {
                if (currentIsWay1()) {
                    if (isWhiteUI()) {
                        it.add(WarmModel(false, string(R.string.string_warm_cold_strobe), AppConstant.ELKCEMode.COOL_STROBE))
                        it.add(WarmModel(false, string(R.string.string_warm_cold_gradient), AppConstant.ELKCEMode.COOL_GRADIENT))
                    } else {
                        it.add(WarmModel(false, string(R.string.string_warm_color_strobe), AppConstant.ELKCEMode.WARM_STROBE))
                        it.add(WarmModel(false, string(R.string.string_warm_color_gradient), AppConstant.ELKCEMode.WARM_GRADIENT))
                    }
                } else {
                    // Way 2 takes one tile per entry of the string array, each with the default
                    // mode, and setModeIndex maps these tiles by position.
                    array(R.array.way2mode_voltage_item_name_array).forEach { str ->
                        it.add(WarmModel(false, str))
                    }
                }
            }
        }
    }

    /**
     * Left empty, so no data loading happens here; tiles come from onResume.
     */
    override fun initData() {
    }

}
