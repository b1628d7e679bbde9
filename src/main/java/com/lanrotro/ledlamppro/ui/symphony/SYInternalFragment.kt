/*
 * Shows a list of up to eight lighting items and turns each tap into a Bluetooth command through
 * BleTDManager. Items tagged 0..3 are scenes handled by setSceneIndex, and items 4..7, listed only
 * when hidesPresets is false, are presets handled by setOtherIndex. The two setters clear each
 * other by passing -1, which only stores the index and sends nothing. This keeps at most one of
 * sceneIndex and otherIndex at a non-negative selection.
 */
package com.lanrotro.ledlamppro.ui.symphony

import androidx.compose.runtime.toMutableStateList
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentSyInternalBinding
import com.lanrotro.ledlamppro.model.Warm
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.NewModeListComponent
import com.lanrotro.ledlamppro.util.currentDeviceType

class SYInternalFragment : EngineFragment<FragmentSyInternalBinding>(R.layout.fragment_sy_internal) {

    companion object {
        fun newInstance() = SYInternalFragment()
    }
    /**
     * Read once when the fragment is constructed. When it is false, initView adds the four preset
     * items and setSceneIndex also clears otherIndex.
     */
    private val hidesPresets: Boolean = !currentDeviceType().isContainWCTorW()

    private var sceneIndex = 0
    private var otherIndex = 0
    // 场景模式索引
    internal fun setSceneIndex(value: Int) {
        // A value of -1 means no scene: it is stored without sending anything, which is how
        // setOtherIndex clears it without recursing back here. Tags 0 and 1 send fixed symphony
        // modes, and 2 and 3 send solid RGB colours (2 gives 0, 0, 255). Any other value is stored
        // but sends no command.
        if (value != -1) {
            if (!hidesPresets) setOtherIndex(-1)
            when (value) {
                0 -> BleTDManager.setSymphonyMode(212)
                1 -> BleTDManager.setSymphonyMode(199)
                2 -> BleTDManager.setRGBColor(0, 0, 255)
                3 -> BleTDManager.setRGBColor(0, 255, 0)
            }
        }
        sceneIndex = value
    }

    // Brightness / warm-cold presets for W, TV light and WCT devices
    internal fun setOtherIndex(value: Int) {
        // Preset index 0..3 picks a brightness for SYMPHONY_W and TV_LIGHT, or a warm/cold pair
        // for SYMPHONY_WCT; for example, 3 sends setMonochrome(80) or warmCold(80, 20).
        // Out-of-range values fall back to 50 or Warm(50, 50). Other device types send nothing,
        // but the index is still stored.
        if (value != -1) {
            setSceneIndex(-1)
            when (currentDeviceType()) {
                AppConstant.BleDeviceType.SYMPHONY_W, AppConstant.BleDeviceType.TV_LIGHT -> {
                    val brightValue = when (value) {
                        0 -> 30
                        1 -> 50
                        2 -> 100
                        3 -> 80
                        else -> 50
                    }
                    BleTDManager.setMonochrome(brightValue)
                }

                AppConstant.BleDeviceType.SYMPHONY_WCT -> {
                    val warm = when (value) {
                        0 -> Warm(30.0, 70.0)
                        1 -> Warm(50.0, 50.0)
                        2 -> Warm(0.0, 100.0)
                        3 -> Warm(80.0, 20.0)
                        else -> Warm(50.0, 50.0)
                    }
                    // Warm holds doubles, so both values are truncated to Int for the command.
                    BleTDManager.warmCold(warm.warmValue.toInt(), warm.coldValue.toInt())
                }
                else -> {

                }
            }
        }
        otherIndex = value
    }

    override fun initView() {
        val list = mutableListOf(
            ModeItem(R.drawable.ic_party, R.string.bulb_warm_scenes_party, 0),
            ModeItem(R.drawable.ic_casual, R.string.bulb_warm_scenes_casual, 1),
            ModeItem(R.drawable.ic_quiet, R.string.bulb_warm_scenes_quiet, 2),
            ModeItem(R.drawable.ic_siesta, R.string.bulb_warm_scenes_siesta, 3)
        )
        if (!hidesPresets) {
            list.add(ModeItem(R.drawable.ic_morning_light, R.string.bulb_warm_scenes_morning_light, 4))
            list.add(ModeItem(R.drawable.ic_sunset, R.string.bulb_warm_scenes_sunset, 5))
            list.add(ModeItem(R.drawable.ic_sunlight, R.string.bulb_warm_scenes_sunlight, 6))
            list.add(ModeItem(R.drawable.ic_read, R.string.bulb_warm_scenes_read, 7))
        }
        binding.sceneListCompose.setContent {
            NewModeListComponent(
                modeList = list.toMutableStateList(),
                sendCmd = {
                    if (it < 4) {
                        setSceneIndex(it)
                    } else {
                        // Tags 4..7 exist only when hidesPresets is false and map to presets 0..3, so
                        // tag 6 becomes setOtherIndex(2).
                        setOtherIndex(it - 4)
                    }
                }
            )
        }
    }

    /**
     * Nothing is loaded here; all state changes come from taps routed through initView's sendCmd
     * callback.
     */
    override fun initData() {

    }
}
