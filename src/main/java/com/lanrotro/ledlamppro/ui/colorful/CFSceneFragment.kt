/*
 * Turns a tapped scene tile into a Bluetooth command: the first four tiles send an RGB mode, and
 * on devices where isContainWCTorW() holds, four more tiles send a brightness or warm/cold level.
 * The two index properties send from their setters. Setting one to a real index sets the other to
 * -1, which marks it unselected without sending anything.
 */
package com.lanrotro.ledlamppro.ui.colorful

import androidx.compose.runtime.toMutableStateList
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCfSceneBinding
import com.lanrotro.ledlamppro.model.Warm
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.NewModeListComponent
import com.lanrotro.ledlamppro.util.currentDeviceType

class CFSceneFragment : EngineFragment<FragmentCfSceneBinding>(R.layout.fragment_cf_scene) {


  /**
   * Read once when the fragment is created; it decides both whether tiles 4 to 7 are shown and
   * whether picking an RGB scene clears otherIndex.
   */
  private val isShow =
    !currentDeviceType().isContainWCTorW()

  internal var sceneIndex: Int = 0
    set(value) {
      // -1 is only stored, never sent. Indices 0 to 3 pick the listed modes, and any other value
      // falls to SEVEN_COLOR_GRADIENT.
      if (value != -1) {
        if (!isShow){
          otherIndex = -1
        }
        val eLKRGBMode = when (value) {

          0 -> AppConstant.ELKRGBMode.SEVEN_COLOR_STROBE
          1 -> AppConstant.ELKRGBMode.CYAN_GRADIENT
          2 -> AppConstant.ELKRGBMode.STATIC_BLUE
          3 -> AppConstant.ELKRGBMode.STATIC_GREEN
          else -> AppConstant.ELKRGBMode.SEVEN_COLOR_GRADIENT


        }

        BleTDManager.setRGBMode(eLKRGBMode)

      }
      field = value
    }

  internal var otherIndex: Int = 0
    set(value) {
      if (value != -1) {
        // Setting sceneIndex to -1 sends nothing; it only clears the RGB selection. Device types
        // other than the two below only store the index.
        sceneIndex = -1
        when (currentDeviceType()) {
          AppConstant.BleDeviceType.COLORFUL_W -> {

            // Index 1 has no branch and gets 50, the same as the default. For example, tile 6
            // gives otherIndex 2, which sends level 100.
            val monochrome = when (value) {
              0 -> {
                30
              }
              2 -> 100
              3 -> 80
              else -> 50
            }

            BleTDManager.setMonochrome(monochrome)
          }

          AppConstant.BleDeviceType.COLORFUL_WCT -> {
            // Each pair sums to 100 and is sent as whole numbers; for example, index 3 sends warm
            // 80 and cold 20.
            val warm = when (value) {
              0 -> {
                Warm(warmValue = 30.0, coldValue = 70.0)
              }

              1 -> {
                Warm(warmValue = 50.0, coldValue = 50.0)
              }

              2 -> {
                Warm(warmValue = 0.0, coldValue = 100.0)
              }

              3 -> {
                Warm(warmValue = 80.0, coldValue = 20.0)
              }

              else -> Warm(warmValue = 50.0, coldValue = 50.0)
            }

            BleTDManager.warmCold(warm.warmValue.toInt(), warm.coldValue.toInt())
          }

          else -> {}
        }
      }
      field = value
    }

  override fun initData() {
  }

  override fun initView() {

    val classicList = mutableListOf(
      ModeItem(
        R.drawable.ic_party, R.string.bulb_warm_scenes_party, 0
      ), ModeItem(
        R.drawable.ic_casual, R.string.bulb_warm_scenes_casual, 1
      ), ModeItem(
        R.drawable.ic_quiet, R.string.bulb_warm_scenes_quiet, 2
      ), ModeItem(R.drawable.ic_siesta, R.string.bulb_warm_scenes_siesta, 3)
    )
    // Ids 4 to 7 continue from the RGB tiles, so the handler below subtracts 4 to get otherIndex.
    if (!isShow) {
      classicList.addAll(
        listOf(
          ModeItem(
            R.drawable.ic_morning_light, R.string.bulb_warm_scenes_morning_light, 4
          ), ModeItem(
            R.drawable.ic_sunset, R.string.bulb_warm_scenes_sunset, 5
          ), ModeItem(
            R.drawable.ic_sunlight, R.string.bulb_warm_scenes_sunlight, 6
          ), ModeItem(R.drawable.ic_read, R.string.bulb_warm_scenes_read, 7)
        )
      )
    }
    binding.sceneListCompose.setContent {
      NewModeListComponent(
        modeList = classicList.toMutableStateList(),
      ) { select ->
        // 前 4 项为 RGB 场景，其余为白光/冷暖场景
        if (select.toInt() < 4) {
          sceneIndex = select.toInt()
        } else {
          otherIndex = select.toInt() - 4
        }


      }
    }

  }

  companion object {
    fun newInstance() = CFSceneFragment()
  }
}
