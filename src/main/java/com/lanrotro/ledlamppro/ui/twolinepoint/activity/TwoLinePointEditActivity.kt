/*
 * Opens an editor for a user-made lighting effect and hands it to the Compose EffectEditScreen.
 * The effect is either loaded by id from the stored DIY effects or built from the default color
 * blocks. initListener does the work in a fixed order: it fills the per-mode settings, picks the
 * effect, turns its parallel color and brightness arrays into a state list, then sets the screen
 * content. On save, the effect is updated or added, its id is returned under "effectId" as the
 * activity result, and the activity closes.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.activity

import android.content.Intent
import androidx.compose.runtime.mutableStateListOf
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseComposeActivity
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointEditBinding
import com.lanrotro.ledlamppro.ui.compose.screen.ColorAndBrightness
import com.lanrotro.ledlamppro.ui.compose.screen.EffectEditScreen
import com.lanrotro.ledlamppro.ui.compose.screen.Quadruple
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentAddEffectDIY
import com.lanrotro.ledlamppro.util.currentEffectDIYArray
import com.lanrotro.ledlamppro.util.currentUpdateEffectDIY
import com.lanrotro.ledlamppro.util.intArray

class TwoLinePointEditActivity :
  BaseComposeActivity<ActivityTwoLinePointEditBinding>(R.layout.activity_two_line_point_edit) {

  /**
   * Decides update versus add on save, and is true only when the incoming id matched a stored
   * effect.
   */
  private var effectExist = false
  private val modeSettingList = mutableListOf<Quadruple<Int, Boolean, Boolean, Boolean>>()
  override fun initListener() {
    setTwoLinerPointBgImage()
    val modeSettingNameList = array(R.array.effect_diy_strings_array)
    val colorBlockNameList = array(R.array.effect_diy_color_block_array)
    initEffectSettings()
    // A missing extra gives -1 and takes the new-effect branch. An id of 0 or more that matches no
    // stored effect leaves a blank ELKEffect with effectExist false, so saving adds it as new.
    val effectId = this.intent.getLongExtra("effect", -1)
    var element = ELKEffect()
    if (effectId >= 0) {
      // The scan never stops early, so if ids repeat, the last match wins.
      currentEffectDIYArray().forEach {
        if (it.id == effectId) {
          element = it
          effectExist = true
        }
      }
    } else {
      element.name = getString(R.string.effect_diy_default_name)
      element.colorArray = intArray(R.array.tl_effect_normal_color_block_array).toMutableList()
      // One full brightness entry per default color block
      intArray(R.array.tl_effect_normal_color_block_array).toMutableList().forEach {
        element.brightnessArray += 100
      }
      effectExist = false
    }

    // A snapshot state list, so Compose observes changes made to it.
    val colorAndBrightness = mutableStateListOf<ColorAndBrightness>()

    // Each color is paired with the brightness at the same index, so brightnessArray must be at
    // least as long as colorArray or the lookup throws. For example, five default colors get five
    // brightness entries of 100.
    for ((index, value) in element.colorArray.withIndex()) {
      colorAndBrightness.add(
        ColorAndBrightness(value, element.brightnessArray[index])
      )
    }
    mSubBinding.cvContent.setContent {
      EffectEditScreen(
        element,
        colorAndBrightness,
        modeSettingNameList.toMutableList(),
        colorBlockNameList.toMutableList(),
        modeSettingList,
        {
          onBackPressed()
        },
        {
          // The result is set before finish() so the caller receives it. An existing effect reuses
          // its own id, while a new one takes the id returned by currentAddEffectDIY.
          if (effectExist) {
            val intent = Intent()
            intent.putExtra("effectId", it.id)
            setResult(RESULT_OK, intent)
            currentUpdateEffectDIY(it)
          } else {
            val intent = Intent()
            intent.putExtra("effectId", currentAddEffectDIY(it))
            setResult(RESULT_OK, intent)
          }
          finish()
        }
      )
    }
  }

  override fun applyEffect() {

  }

  // One settings entry per DIY mode, in the order of the mode names
  private fun initEffectSettings() {
    // Appends 34 entries, so it must run only once per instance or the list doubles. Inserting a
    // mode name means inserting its entry at the same index here.
    modeSettingList.add(Quadruple(1, false, true, true))
    modeSettingList.add(Quadruple(1, false, true, true))
    modeSettingList.add(Quadruple(2, false, true, false))
    modeSettingList.add(Quadruple(2, false, true, false))
    modeSettingList.add(Quadruple(2, false, true, false))
    modeSettingList.add(Quadruple(2, false, true, false))

    modeSettingList.add(Quadruple(1, false, true, false))
    modeSettingList.add(Quadruple(1, false, true, true))
    modeSettingList.add(Quadruple(2, false, true, true))
    modeSettingList.add(Quadruple(1, false, true, false))
    modeSettingList.add(Quadruple(1, true, true, false))
    modeSettingList.add(Quadruple(1, true, true, true))
    modeSettingList.add(Quadruple(2, true, true, false))
    modeSettingList.add(Quadruple(2, true, true, false))
    modeSettingList.add(Quadruple(1, true, true, false))
    modeSettingList.add(Quadruple(2, false, true, true))
    modeSettingList.add(Quadruple(2, false, true, true))
    modeSettingList.add(Quadruple(1, false, true, true))
    modeSettingList.add(Quadruple(2, false, false, false))
    modeSettingList.add(Quadruple(2, false, true, false))
    modeSettingList.add(Quadruple(2, false, true, false))
    modeSettingList.add(Quadruple(2, false, true, false))
    modeSettingList.add(Quadruple(1, true, true, false))
    modeSettingList.add(Quadruple(2, false, true, true))
    modeSettingList.add(Quadruple(1, false, true, true))
    modeSettingList.add(Quadruple(2, false, true, true))
    modeSettingList.add(Quadruple(1, false, true, true))
    modeSettingList.add(Quadruple(2, true, true, false))
    modeSettingList.add(Quadruple(2, true, true, false))
    modeSettingList.add(Quadruple(2, true, true, false))
    modeSettingList.add(Quadruple(1, true, true, false))
    modeSettingList.add(Quadruple(3, false, true, true))
    modeSettingList.add(Quadruple(1, true, true, false))
    modeSettingList.add(Quadruple(2, false, true, true))
  }
}
