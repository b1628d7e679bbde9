/*
 * Shows the mode list for a two-colour lamp and turns a tapped mode into Bluetooth commands,
 * picking the tables by the device's current two-way type. initView reads currentTwoWayType() to
 * pair name and image resources into ModeItem entries for NewModeListComponent. A tap calls
 * setModeIndex, which asks for the type again and routes the index to the normal, bulb or
 * high-voltage sender, and each sender ignores indices past its own table. Speed and brightness
 * sliders are shown only when the type is not a bulb type; they keep their values in two state
 * flows that start at 100 and send each change through BleTDManager.
 */
package com.lanrotro.ledlamppro.ui.mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.AppConstant.TwoWayType
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.databinding.FragmentTwoWayModeBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.NewModeListComponent
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.currentTwoWayType
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.scheduleDelay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * @Description: 双色模式
 */
class TwoWayModeFragment : EngineFragment<FragmentTwoWayModeBinding>(R.layout.fragment_two_way_mode) {

    /**
     * Index last passed to setModeIndex; it starts at 0 and is written after the command, even
     * when the sender ignored an out-of-range index.
     */
    private var modeIndex = 0

    /**
     * Name and image arrays come in pairs per two-way type; initView reads both at the same
     * position, so each image array needs at least as many entries as its name array.
     */
    private val normalModeNameArray by lazy { drawables(R.array.way2mode_item_name_array) }

    private val normalModeImageArray by lazy { drawables(R.array.scenes_0967_ima_array) }

    private val bulbModeNameArray by lazy { drawables(R.array.way2mode_bulb_item_name_array) }

    private val bulbModeImageArray by lazy { drawables(R.array.scenes_0527_ima_array) }

    private val hightVoltageModeNameArray by lazy { drawables(R.array.way2mode_voltage_item_name_array) }

    private val hightVoltageModeImageArray by lazy { drawables(R.array.scenes_0365_ima_array) }
    // 速度状态
    internal val speedState = MutableStateFlow(100)
    // 亮度状态
    internal val brightnessState = MutableStateFlow(100)
    // 灯泡模式数组
    private val twoWayModeBulbArray by lazy {
        // Each entry is brightness, warm, cold in that order, and its position is the mode index
        // that bulbTwoMode receives from the list tap.
        mutableListOf(
            TwoWayScene(1, 100, 0),
            TwoWayScene(1, 0, 100),
            TwoWayScene(1, 50, 50),
            TwoWayScene(100, 40, 60),
            TwoWayScene(100, 10, 90),
            TwoWayScene(30, 70, 30),
            TwoWayScene(100, 20, 80),
            TwoWayScene(30, 100, 0),
            TwoWayScene(0, 0, 100),
            TwoWayScene(0, 100, 0),
            TwoWayScene(0, 50, 50),
        )
    }

    // 双色模式
    private val twoWayModeNormalArray by lazy {
        // Indices 0 to 3 map to these values for way2Mode; any higher index sends nothing.
        mutableListOf(
            AppConstant.ELKWay2Mode.WHITE_YELLOW_JUMP,
            AppConstant.ELKWay2Mode.WHITE_YELLOW_STROBE,
            AppConstant.ELKWay2Mode.WHITE_YELLOW_BREATHE,
            AppConstant.ELKWay2Mode.WHITE_YELLOW_WARNING,
        )
    }

    private val twoWayModeHighVoltageArray by lazy {
        // 高压模式
        mutableListOf(
            AppConstant.ELKCEMode.COOL_STROBE,
            AppConstant.ELKCEMode.WARM_STROBE,
            AppConstant.ELKCEMode.HOT_AND_COLD_JUMPS,
            AppConstant.ELKCEMode.COOL_GRADIENT,
            AppConstant.ELKCEMode.WARM_GRADIENT,
            AppConstant.ELKCEMode.COOL_AND_WARM_GRADIENT
        )
    }

    /**
     * Returns a fresh mutable copy of the name resources for the current type on every call.
     */
    private fun getCurrentModeNameArray(): List<Int> {
        return when (currentTwoWayType()) {
            TwoWayType.NORMAL -> normalModeNameArray.toMutableList()
            TwoWayType.BULB -> bulbModeNameArray.toMutableList()
            TwoWayType.HIGH_VOLTAGE -> hightVoltageModeNameArray.toMutableList()
        }
    }

    /**
     * Returns the cached arrays themselves, not copies, selected by the same type as the names.
     */
    private fun getCurrentModeImageArray(): IntArray {
        return when (currentTwoWayType()) {
            TwoWayType.NORMAL -> normalModeImageArray
            TwoWayType.BULB -> bulbModeImageArray
            TwoWayType.HIGH_VOLTAGE -> hightVoltageModeImageArray
        }
    }

    /**
     * Dispatch uses the type at tap time, which is looked up again here rather than taken from
     * when initView built the list.
     */
    internal fun setModeIndex(value: Int) {
        when (currentTwoWayType()) {
            TwoWayType.NORMAL -> {
                wayTwoMode(value)
            }
            TwoWayType.BULB -> {
                bulbTwoMode(value)
            }
            TwoWayType.HIGH_VOLTAGE -> {
                highVoltageTwoMode(value)
            }
        }
        modeIndex = value
    }

    internal fun isBulbTwoWay(): Boolean {
        return currentTwoWayType().isBulbTwoWay
    }

    private fun wayTwoMode(value: Int) {
        if (value < twoWayModeNormalArray.size) {
            BleTDManager.way2Mode(twoWayModeNormalArray[value])
        }
    }

    private fun bulbTwoMode(value: Int) {
        // Devices whose original name starts with ELK_BULB2_2 take a scene number counted from 1,
        // so index 0 sends 1; the table is not used for them and no range check applies.
        if (currentOriginalName().startsWith(DeviceName.ELK_BULB2_2)) {
            BleTDManager.setTwoSceneMode(value + 1)
        } else if (value < twoWayModeBulbArray.size) {
            val scene = twoWayModeBulbArray[value]
            BleTDManager.warmCold(scene.warm, scene.cold)
            // 延迟亮度
            val delayTime = if (LPHelper.isTwoBroadcastDevice(currentOriginalName())) {
                LPBleHelper.delayExecuteBroadcast()
            } else {
                LPBleHelper.delayExecuteTimeForBLEWrite()
            }
            if (scene.brightness == 0) {
                scheduleDelay(delayTime) {
                    BleTDManager.whiteAndYellowOpen(true)
                }
            } else {
                scheduleDelay(delayTime) {
                    BleTDManager.setWhiteAndYellowBrightness(scene.brightness)
                }
                // Both tasks are scheduled from the same moment, so doubling the delay keeps the
                // on command after the brightness write.
                scheduleDelay(delayTime * 2) {
                    BleTDManager.whiteAndYellowOpen(true)
                }
            }
        }
    }

    /**
     * Indices 0 to 5 map to the listed CE modes; any higher index is ignored.
     */
    private fun highVoltageTwoMode(value: Int) {
        if (value < twoWayModeHighVoltageArray.size) {
            BleTDManager.setCEMode(twoWayModeHighVoltageArray[value])
        }
    }

    override fun initView() {
        // 每个模式的名称
        val modeList = arrayListOf<ModeItem>()
        // Each entry carries the image at the same position, the name resource and the position
        // itself.
        getCurrentModeNameArray().forEachIndexed { index, i ->
            modeList.add(
                ModeItem(
                    getCurrentModeImageArray()[index],
                    i,
                    index
                )
            )
        }
        binding.rvModeCompose.apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it follows the
            // fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    NewModeListComponent(
                        modifier = Modifier.weight(1f),
                        modeList = modeList.toMutableStateList(),
                        sendCmd = { modeIndex ->
                            setModeIndex(modeIndex)
                        }
                    )
                    // Bulb types get no sliders; for non-ELK_BULB2_2 bulbs, brightness comes from
                    // the scene table in bulbTwoMode instead.
                    if (!isBulbTwoWay()) {
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(Modifier.height(20.dp))
                            SpeedProgressBar(speedLevel = speedState
                                .collectAsState().value, onUpdateSpeedLevel = { speed ->
                                lifecycleScope.launch {
                                    // The flow is set before the command goes out, so
                                    // collectAsState redraws the bar with the new speed right
                                    // away.
                                    speedState.value = speed
                                    BleTDManager.setSpeed(speed)
                                }
                            })
                            Spacer(Modifier.height(20.dp))
                            BrightnessProgressBar(brightness = brightnessState
                                .collectAsState().value , onUpdateBrightness = { brightness ->
                                lifecycleScope.launch {
                                    // Same order as speed: state first so the bar reflects the
                                    // value, then the Bluetooth write.
                                    brightnessState.value = brightness
                                    BleTDManager.setBrightness(brightness)
                                }
                            })
                            Spacer(Modifier.height(20.dp))
                        }
                    }
                }
            }
        }
    }

    override fun initData() {

    }

    companion object {
        fun newInstance(): TwoWayModeFragment {
            return TwoWayModeFragment()
        }
    }

    /**
     * Field order is brightness, warm, cold, which the positional table entries above depend on.
     */
    data class TwoWayScene(var brightness: Int, var warm: Int, var cold: Int)
}
