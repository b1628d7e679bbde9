/*
 * Holds the editable state of one LED timer entry as Compose state: initLEDTiming loads an
 * existing LEDTiming, the setters edit it, and save() builds a new LEDTiming from it. Each scene,
 * mic, mode, colour or brightness setter also sends the choice over BLE through BleTDManager, but
 * only while isPreview is true. Weekdays are kept as a bitmask: bits 0–5 come from isWeekOn_1 to
 * isWeekOn_6 and bit 6 (64) from isWeekOn_7. curFunction holds the working selection, and
 * saveFunction copies it into oldFunction, which is what save() writes, so saveFunction must run
 * first for a new selection to be kept.
 */
package com.lanrotro.ledlamppro.ui.symphony.timing

import android.graphics.Color
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryMagicMode
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.util.curHour
import com.lanrotro.ledlamppro.util.curMinute
import com.lanrotro.ledlamppro.util.isSupportedOtherSpecialMode
import com.lanrotro.ledlamppro.util.timeStamp
import kotlinx.coroutines.launch
import androidx.compose.runtime.toMutableStateList
import kotlin.random.Random

class TimingDataViewModel: ViewModel() {
    val sceneList by lazy { MultiTimingUIListUtil.getSceneList() }
    val micList by lazy { MultiTimingUIListUtil.getMicList() }
    /**
     * Copied into a snapshot state list so Compose recomposes when entries of the tabbed mode list
     * change.
     */
    val modeListWithTab by lazy { MultiTimingUIListUtil.getModeListWithTab().toMutableStateList() }

    val brightnessState = mutableIntStateOf(50)
    val color = mutableIntStateOf(0)
    /**
     * When true, save() and getLight() report brightnessState as the timer's lights value;
     * otherwise lights is left unset or null.
     */
    val isSetBrightness = mutableStateOf(false)
    val isPreview = mutableStateOf(false)

    val hour = mutableIntStateOf(0)
    val minute = mutableIntStateOf(0)
    val repeatSeted = mutableStateOf(false)
    val week = mutableIntStateOf(0)

    /**
     * Working selection that the setters overwrite; only saveFunction moves it into oldFunction.
     */
    val curFunction = mutableStateOf<LEDTiming.Function>(LEDTiming.Function.SWITCH(Pair(1, 0)))
    val oldFunction = mutableStateOf<LEDTiming.Function>(LEDTiming.Function.SWITCH(Pair(1, 0)))
    var currentSelectedIndex = 0
    /**
     * Zero marks a timer that has no id yet; save() then assigns a random one.
     */
    var id: Long = 0

    /**
     * Returns the eight fixed magic-mode subcategories in display order, with Other appended as a
     * ninth only when isSupportedOtherSpecialMode() is true.
     */
    fun getModeSubCategory(): List<CGSubcategory> {
        val list = mutableListOf<CGSubcategory>()
        list.add(CGCategoryMagicMode.CGSubcategoryBasic)
        list.add(CGCategoryMagicMode.CGSubcategoryOpeningAndClosing)
        list.add(CGCategoryMagicMode.CGSubcategoryTransition)
        list.add(CGCategoryMagicMode.CGSubcategoryRunningWater)
        list.add(CGCategoryMagicMode.CGSubcategoryFlow)
        list.add(CGCategoryMagicMode.CGSubcategoryStreaking)
        list.add(CGCategoryMagicMode.CGSubcategoryDeadAhead)
        list.add(CGCategoryMagicMode.CGSubcategoryBackRunning)
        if (isSupportedOtherSpecialMode()) {
            list.add(CGCategoryMagicMode.CGSubcategoryOther)
        }
        return list
    }

    fun initLEDTiming(ledTiming: LEDTiming) {
        viewModelScope.launch {
            id = ledTiming.id
            hour.intValue = ledTiming.hour
            minute.intValue = ledTiming.minute
            oldFunction.value = ledTiming.function
            repeatSeted.value = ledTiming.repeatSeted
            // Reset before OR-ing so bits from a previously loaded timer are cleared; for example,
            // days 1 and 7 on give 1 or 64 = 65.
            week.intValue = 0
            if (ledTiming.isWeekOn_7) {
                week.intValue = week.intValue or 64
            }
            if (ledTiming.isWeekOn_1) {
                week.intValue = week.intValue or 1
            }
            if (ledTiming.isWeekOn_2) {
                week.intValue = week.intValue or 2
            }

            if (ledTiming.isWeekOn_3) {
                week.intValue = week.intValue or 4
            }
            if (ledTiming.isWeekOn_4) {
                week.intValue = week.intValue or 8
            }
            if (ledTiming.isWeekOn_5) {
                week.intValue = week.intValue or 16
            }
            if (ledTiming.isWeekOn_6) {
                week.intValue = week.intValue or 32
            }
            // A SWITCH timer never carries brightness, so the flag stays off; any other function
            // turns the flag on only if the stored timing has a non-null lights value.
            if(oldFunction.value is LEDTiming.Function.SWITCH){
                isSetBrightness.value = false
                curFunction.value = oldFunction.value
            }else{
                curFunction.value = oldFunction.value
                isSetBrightness.value = false
                ledTiming.lights?.let {
                    isSetBrightness.value = true
                    brightnessState.intValue = it
                }
            }

        }
    }
    /**
     * The state change and the optional BLE preview run as separate child coroutines of one
     * viewModelScope launch; setRGBBrightness, setSymphonyMicRhythmMode, setSymphonyMode and
     * setRGBColor follow the same pattern.
     */
    fun setSymphonyScene(cmd: Int) {
        viewModelScope.launch {
            launch {
                curFunction.value = LEDTiming.Function.SCENE(cmd)
            }
            launch {
                if (isPreview.value) {
                    BleTDManager.setSymphonyScene(AppConstant.ELKSymphonyScene.fromValue(cmd))
                }
            }
        }
    }
    /**
     * Also sets isSetBrightness, so the brightness is written into lights by save() and returned
     * by getLight().
     */
    fun setRGBBrightness(brightness: Int) {
        viewModelScope.launch {
            launch {
                isSetBrightness.value = true
                brightnessState.intValue = brightness
            }
            launch {
                if (isPreview.value) {
                    BleTDManager.setRGBBrightness(brightness)
                }
            }
        }
    }
    fun setSymphonyMicRhythmMode(cmd: Int) {
        viewModelScope.launch {
            launch {
                curFunction.value = LEDTiming.Function.MIC(cmd)
            }
            launch {
                if (isPreview.value) {
                    BleTDManager.setSymphonyMicRhythmMode(AppConstant.ELKSymphonyMicRhythmMode.fromValue(cmd))
                }
            }
        }
    }
    fun setSymphonyMode(cmd: Int) {
        viewModelScope.launch {
            launch {
                curFunction.value = LEDTiming.Function.MODE(cmd)
            }
            launch {
                if (isPreview.value) {
                    BleTDManager.setSymphonyMode(cmd)
                }
            }
        }
    }
    /**
     * The colour is split into RGB once, then stored both as the packed int in color and as an RGB
     * triple in curFunction.
     */
    fun setRGBColor(color: Int) {
        viewModelScope.launch {
            val red: Int = Color.red(color)
            val green: Int = Color.green(color)
            val blue: Int = Color.blue(color)
            launch {
                this@TimingDataViewModel.color.intValue = color
            }
            launch {
                if (isPreview.value) {
                    BleTDManager.setRGBColor(red, green, blue)
                }
            }
            launch {
                curFunction.value = LEDTiming.Function.COLOR(
                    Triple(red, green, blue)
                )
            }
        }
    }

    fun setTime(hour:Int, minute:Int){
        viewModelScope.launch {
            launch {
                this@TimingDataViewModel.hour.intValue = hour
                this@TimingDataViewModel.minute.intValue = minute
            }
        }
    }

    /**
     * Writes oldFunction directly rather than curFunction, so the on/off choice reaches save()
     * without saveFunction; Pair(1, 1) is on and Pair(1, 0) is off. Clearing the flag keeps lights
     * out of a switch timer.
     */
    fun switchLight(on: Boolean){
        viewModelScope.launch {
            launch {
                if(on){
                    oldFunction.value = LEDTiming.Function.SWITCH(Pair(1, 1))
                }else{
                    oldFunction.value = LEDTiming.Function.SWITCH(Pair(1, 0))
                }
                isSetBrightness.value = false
            }
        }
    }

    fun setRepeatWeek(repeat: Boolean){
        viewModelScope.launch {
            launch {
                repeatSeted.value = repeat
            }
        }
    }
    fun setWeek(week: Int){
        viewModelScope.launch {
            launch {
                this@TimingDataViewModel.week.intValue = week
            }
        }
    }
    /**
     * Returns an absolute timestamp, not a duration: the next time the clock shows hour:minute,
     * aligned to the start of a minute. Example: now 23:30 (1410 minutes) and set 07:00 (420) give
     * 1440 − 1410 + 420 = 450 minutes ahead. An equal time gives 1440, meaning the next day.
     */
    private fun timeInterval(): Long {
        val hour_cur = curHour
        val min_cur = curMinute
        val cur_min = hour_cur * 60 + min_cur
        val set_min = hour.intValue * 60 + minute.intValue
        var interval = 0L
        if (cur_min >= set_min) {
            interval = 1440 - cur_min + set_min.toLong()
        } else {
            interval = set_min - cur_min.toLong()
        }
        val curTimeStamp = timeStamp()
        // Dropping the seconds makes the result land exactly on the start of the target minute.
        var cur_seconds = curTimeStamp % 60
        var minuteStart = curTimeStamp - cur_seconds // current time truncated to the whole minute
        return minuteStart + interval * 60
    }
    /**
     * A SWITCH selection is replaced by LIGHT with the current brightness, and the second check
     * then rebuilds it from brightnessState. Because the brightness now sits inside the function,
     * the flag is cleared so save() does not also set lights.
     */
    fun saveFunction() {
        if (curFunction.value is LEDTiming.Function.SWITCH) {
            curFunction.value = LEDTiming.Function.LIGHT(brightnessState.intValue)
            isSetBrightness.value = false
        }
        if (curFunction.value is LEDTiming.Function.LIGHT) {
            curFunction.value = LEDTiming.Function.LIGHT(brightnessState.intValue)
            isSetBrightness.value = false
        }
        oldFunction.value = curFunction.value
        // Resets the working selection to the default off switch after committing.
        curFunction.value = LEDTiming.Function.SWITCH(Pair(1, 0))

    }
    /**
     * Brightness to store with the timer, or null when no brightness has been chosen.
     */
    fun getLight(): Int?{
        return if(isSetBrightness.value){
            brightnessState.intValue
        }else{
            null
        }
    }

    fun save(): LEDTiming {
        // A timer with no id yet gets a random Long, so the same unsaved view model yields a
        // different id on each call.
        val id = if(this.id == 0L){
            Random.nextLong()
        }else{
            this.id
        }
        // Bits 0 through 6 of week are passed, in order, as the constructor's seven day flags.
        val led = LEDTiming(
            LEDTiming.TimingType.ACTION,
            hour.intValue,
            minute.intValue,
            0,
            (week.intValue and 1) != 0,(week.intValue shr 1 and 1) != 0,(week.intValue shr 2 and 1) != 0,
            (week.intValue shr 3 and 1) != 0,(week.intValue shr 4 and 1) != 0,(week.intValue shr 5 and 1) != 0,
            (week.intValue shr 6 and 1) != 0,
            true,
            id,
            0,
        )
        // When the built timing reports isSingle, repeat is forced off whatever repeatSeted holds.
        led.repeatSeted =  if(led.isSingle){
            false
        }else{
            repeatSeted.value
        }
        led.function = oldFunction.value
        // Stores the next firing time computed from the current clock, so it changes with the
        // moment save() is called.
        led.timeInterval = timeInterval()
        if(isSetBrightness.value){
            led.lights = brightnessState.intValue
        }
        return led
    }

}
