/*
 * Builds a one-way lamp control screen in Compose inside a fragment: a mode list plus speed and
 * brightness bars. The mode list's names and images come from resource arrays picked by
 * currentOneWayType(). A tap calls setModeIndex, which checks the type again and maps the tapped
 * position to an ELKWay1Mode or ELKCEMode value sent through BleTDManager. Each bar change stores
 * its value in a MutableStateFlow, which redraws the bar, and then sends it over BLE.
 */
package com.lanrotro.ledlamppro.ui.mode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentOneWayModeBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.NewModeListComponent
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.util.currentOneWayType
import com.lanrotro.ledlamppro.util.drawables
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 单路模式
 */
class OneWayModeFragment : EngineFragment<FragmentOneWayModeBinding>(R.layout.fragment_one_way_mode) {

    // 普通灯
    private val normalModeNameArray by lazy { drawables(R.array.way1mode_item_name_array) }
    private val normalModeImageArray by lazy { drawables(R.array.scenes_0967_ima_array) }

    // 灯泡
    private val bulbModeNameArray by lazy { drawables(R.array.way1mode_bulb_item_name_array) }
    /**
     * The bulb list reuses the normal lamp's image array, so both lists show the same pictures by
     * position.
     */
    private val bulbModeImageArray by lazy { drawables(R.array.scenes_0967_ima_array) }

    // 高压
    private val hightVoltageModeNameArray by lazy { drawables(R.array.way1mode_voltage_item_name_array) }
    private val hightVoltageModeImageArray by lazy { drawables(R.array.scenes_0365_ima_array) }

    // 速度状态
    internal val speedState = MutableStateFlow(100)

    // 亮度状态
    internal val brightnessState = MutableStateFlow(100)

    // 普通灯模式集合
    private val oneWayModeNormalArray by lazy {
        // Order matters: the entry at position i is what gets sent when the mode list item with
        // index i is tapped.
        mutableListOf(
            AppConstant.ELKWay1Mode.JUMP,
            AppConstant.ELKWay1Mode.STROBE,
            AppConstant.ELKWay1Mode.BREATHE,
            AppConstant.ELKWay1Mode.WARNING
        )
    }

    // 灯泡模式集合
    private val oneWayModeBulbArray by lazy {
        mutableListOf(
            AppConstant.ELKWay1Mode.JUMP,
            AppConstant.ELKWay1Mode.STROBE,
            AppConstant.ELKWay1Mode.BREATHE,
            AppConstant.ELKWay1Mode.WARNING
        )
    }

    // 高压模式集合
    private val oneWayModeModeHighVoltageArray by lazy {
        // Holds two entries, so taps on list positions 2 and above send no command.
        mutableListOf(
            AppConstant.ELKCEMode.COOL_STROBE,
            AppConstant.ELKCEMode.COOL_GRADIENT
        )
    }

    // 当前选中模式
    private var modeIndex = 0

    /**
     * Reads the lamp type again on every access. The when has no else, so its three branches cover
     * every OneWayType value.
     */
    private val currentModeNameArray: List<Int>
        get() = when (currentOneWayType()) {
            AppConstant.OneWayType.NORMAL -> normalModeNameArray.toMutableList()
            AppConstant.OneWayType.BULB -> bulbModeNameArray.toMutableList()
            AppConstant.OneWayType.HIGH_VOLTAGE -> hightVoltageModeNameArray.toMutableList()
        }

    private val currentModeImageArray: IntArray
        get() = when (currentOneWayType()) {
            AppConstant.OneWayType.NORMAL -> normalModeImageArray
            AppConstant.OneWayType.BULB -> bulbModeImageArray
            AppConstant.OneWayType.HIGH_VOLTAGE -> hightVoltageModeImageArray
        }

    override fun initView() {

        // Built once during view setup, so a later type change is not shown until initView runs
        // again. Each name is paired with the image at the same index, so the image array must be
        // at least as long as the name array.
        val modeArray = currentModeNameArray.mapIndexed { index, item ->
            ModeItem(currentModeImageArray[index], item, index)
        }

        binding.rvModeCompose.setContent {
            Column {
                // 模式列表
                NewModeListComponent(
                    modifier = Modifier.weight(1f),
                    modeList = modeArray.toMutableStateList()
                ) {
                    // Receives the tapped item's index, which setModeIndex uses to look up the
                    // matching command.
                    setModeIndex(it)
                }

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    // 速度调节
                    SpeedProgressBar(
                        value = speedState.collectAsState().value
                    ) {
                        // Runs in lifecycleScope, so the work is tied to this fragment's
                        // lifecycle. The flow is updated before the send, so the bar shows the new
                        // value right away.
                        lifecycleScope.launch {
                            speedState.value = it
                            BleTDManager.setSpeed(it)
                        }
                    }

                    Spacer(modifier = Modifier.height(20.dp))

                    // 亮度调节
                    BrightnessProgressBar(
                        value = brightnessState.collectAsState().value
                    ) {
                        // Follows the same order as the speed bar: update the local state first,
                        // then send the brightness value over BLE.
                        lifecycleScope.launch {
                            brightnessState.value = it
                            BleTDManager.setBrightness(it)
                        }
                    }

                    Spacer(modifier = Modifier.height(30.dp))
                }

            }
        }

    }

    /**
     * Left empty because all setup happens in initView.
     */
    override fun initData() {}

    // 设置新模式
    internal fun setModeIndex(value: Int) {
        // 根据不同模式同步状态
        when (currentOneWayType()) {
            AppConstant.OneWayType.NORMAL -> wayTwoMode(value)
            AppConstant.OneWayType.BULB -> bulbTwoMode(value)
            AppConstant.OneWayType.HIGH_VOLTAGE -> highVoltageTwoMode(value)
        }

        // Stored even when the index had no matching command, because the range checks only skip
        // the send.
        modeIndex = value
    }

    // 普通模式
    private fun wayTwoMode(value: Int) {
        // Guards the lookup. With four normal modes, an index of 4 sends nothing instead of
        // throwing.
        if (value < oneWayModeNormalArray.size) {
            BleTDManager.way1Mode(oneWayModeNormalArray[value])
        }
    }

    // 普通灯泡模式
    private fun bulbTwoMode(value: Int) {
        if (value < oneWayModeBulbArray.size) {
            BleTDManager.way1Mode(oneWayModeBulbArray[value])
        }
    }

    // 兼容高压灯模式管理(固定模式)
    private fun highVoltageTwoMode(value: Int) {
        // With two high-voltage modes, index 1 sends COOL_GRADIENT and index 2 sends nothing.
        if (value < oneWayModeModeHighVoltageArray.size) {
            BleTDManager.setCEMode(oneWayModeModeHighVoltageArray[value])
        }
    }

    companion object {
        /**
         * Takes no arguments and sets no bundle, so every instance starts with default speed and
         * brightness of 100.
         */
        fun newInstance(): OneWayModeFragment {
            return OneWayModeFragment()
        }
    }

}
