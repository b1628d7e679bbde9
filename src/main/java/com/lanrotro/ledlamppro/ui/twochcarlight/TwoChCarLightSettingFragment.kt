/*
 * Drives a settings screen for a two-channel car light with four animation types, each with its
 * own mode, speed and brightness. The selected tab in animationTypeState keys everything else:
 * which slot of animModes the mode wheel reads and writes, which stored speed and brightness
 * updateProgressState loads, and which command code the sliders send. Three Compose hosts in the
 * view binding render the tab row, the mode wheel and the two sliders. Each host collects the
 * StateFlows, so writes from the callbacks redraw the views. Every user change is kept locally and
 * also sent at once through BleTDManager.
 */
package com.lanrotro.ledlamppro.ui.twochcarlight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentTwoChCarLightSettingBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.currentTwoChCarLightAnimationBrightness
import com.lanrotro.ledlamppro.util.currentTwoChCarLightAnimationSpeed
import com.lanrotro.ledlamppro.util.updateCurrentTwoChCarLightAnimationBrightness
import com.lanrotro.ledlamppro.util.updateCurrentTwoChCarLightAnimationSpeed
import kotlinx.coroutines.flow.MutableStateFlow

class TwoChCarLightSettingFragment : EngineFragment<FragmentTwoChCarLightSettingBinding>(R.layout.fragment_two_ch_car_light_setting) {
    private val animationTypeState = MutableStateFlow(0)
    private val modeIndexState = MutableStateFlow(0)
    private val speedState = MutableStateFlow(100)
    private val brightnessState = MutableStateFlow(100)
    /**
     * Holds the last picked mode index for each tab, indexed by tab position 0..3. All four start
     * at the first mode and are kept only for the life of this fragment instance.
     */
    private val animModes = intArrayOf(0, 0, 0, 0)
    /**
     * Holds fifty wheel labels, where index i shows MODE(i+1). That offset is why
     * sendSettingCommand adds one before sending.
     */
    private val modeList = (1..50).map { "MODE$it" }
    private val tabTitleList = listOf(
        R.string.two_ch_car_light_welcome,
        R.string.two_ch_car_light_turn,
        R.string.two_ch_car_light_brake,
        R.string.two_ch_car_light_reverse
    )

    override fun onResume() {
        super.onResume()
        // Reloads the slider values so they match the stored values for the current tab whenever
        // the fragment resumes.
        updateProgressState()
        // A fragment switched by show/hide stays resumed, so the lamp type is only sent here when
        // the fragment is visible. onHiddenChanged sends it when the fragment is shown later.
        if (!isHidden) {
            BleTDManager.setTwoChCarLightActiveLampType(3)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateProgressState()
            BleTDManager.setTwoChCarLightActiveLampType(3)
        }
    }

    override fun initView() {
        updateProgressState()

        binding.animationTypeCompose.setContent {
            ProTheme {
                val selectedIndex by animationTypeState.collectAsState()
                TextTabRow(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    selectedTab = selectedIndex,
                    tabList = tabTitleList
                ) {
                    // The tab is stored first so that later wheel and slider callbacks write into
                    // the new tab's slot. Reading from animModes restores that tab's earlier mode,
                    // and coerceAtLeast(0) keeps the wheel index non-negative.
                    animationTypeState.value = it
                    modeIndexState.value = animModes[it].coerceAtLeast(0)
                    updateProgressState(it)
                }
            }
        }

        binding.modePickerCompose.setContent {
            ProTheme {
                val selectedIndex by modeIndexState.collectAsState()
                // A wheel selection goes to both the flow and the current tab's animModes slot,
                // then the whole mode array is sent.
                ModeWheelPicker(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    items = modeList,
                    selectedIndex = selectedIndex,
                    onSelected = { index ->
                        modeIndexState.value = index
                        animModes[animationTypeState.value] = index
                        sendSettingCommand()
                    }
                )
            }
        }

        binding.speedAndBrightnessCompose.setContent {
            ProTheme {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(20.dp))
                    // Speed is stored and sent as the raw slider value, together with the current
                    // tab's command code.
                    SpeedProgressBar(progress = speedState.collectAsState().value, onValueChange = { progress ->
                        speedState.value = progress
                        updateCurrentTwoChCarLightAnimationSpeed(animationTypeState.value, progress)
                        BleTDManager.setTwoCarSettingSpeed(animationModeValue(animationTypeState.value), progress)
                    })
                    Spacer(modifier = Modifier.height(20.dp))
                    // The slider works in 0..100 while the stored brightness is a fraction. A
                    // slider value of 75 is stored as 0.75 but sent as 75.
                    BrightnessProgressBar(progress = brightnessState.collectAsState().value, onValueChange = { progress ->
                        brightnessState.value = progress
                        updateCurrentTwoChCarLightAnimationBrightness(animationTypeState.value, progress / 100f)
                        BleTDManager.setTwoCarSettingBrightness(animationModeValue(animationTypeState.value), progress)
                    })
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }

    /**
     * Uses the current tab by default, while the tab callback passes the new index itself.
     * Brightness converts back to a percentage by truncation, so a stored 0.755 shows as 75.
     */
    private fun updateProgressState(animationType: Int = animationTypeState.value) {
        speedState.value = currentTwoChCarLightAnimationSpeed(animationType)
        brightnessState.value = (currentTwoChCarLightAnimationBrightness(animationType) * 100).toInt()
    }

    // Only the slot of the current animation type carries a mode; all others stay -1
    private fun sendSettingCommand() {
        // For example, tab 1 with wheel index 4 sends [-1, 5, -1, -1, -1]. None of the four tabs
        // ever sets the fifth slot.
        val modeArray = ByteArray(5) { -1 }
        val displayMode = animModes[animationTypeState.value] + 1
        modeArray[animationTypeState.value] = displayMode.toByte()
        BleTDManager.setTwoChCarLightAnimation(modeArray)
    }

    // Maps the animation type to its command code ('1'..'4')
    private fun animationModeValue(animationType: Int): Int {
        return when (animationType) {
            0 -> 49
            1 -> 50
            2 -> 51
            else -> 52
        }
    }

    override fun initData() {
    }


    companion object {
        /**
         * Takes no arguments and reads no bundle, because all state is loaded in initView.
         */
        fun newInstance(): TwoChCarLightSettingFragment {
            return TwoChCarLightSettingFragment()
        }
    }
}
