/*
 * Holds the editable state of one timed action for a two-line-point lamp as Compose state.
 * initLEDTiming loads an existing LEDTiming into the fields. The setters update those fields, and
 * when isPreview is on some of them also send the change to the lamp through BleTDManager. save
 * builds a new LEDTiming from the fields. save writes oldFunction, not curFunction, so an effect
 * or colour picked with setEffect or setRGBColor is kept only after saveFunction has copied it
 * across.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.model

import android.graphics.Color
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.util.getCurHour
import com.lanrotro.ledlamppro.util.getCurMinute
import com.lanrotro.ledlamppro.util.timeStamp
import kotlinx.coroutines.launch
import kotlin.random.Random

class TwoLinePointTimingDataViewModel : ViewModel() {

    /**
     * An id of 0 marks a new timing: save then gives it a random id and uses the passed size as
     * its index.
     */
    var id = 0L

    var index = 0

    val brightnessState = mutableIntStateOf(100)

    val color = mutableIntStateOf(0)

    /**
     * Set when a brightness comes from a loaded timing or from setRGBBrightness; getLight and save
     * report a brightness only while this is true.
     */
    private var isSetBrightness = mutableStateOf(false)

    val isPreview = mutableStateOf(false)

    val hour = mutableIntStateOf(0)

    val minute = mutableIntStateOf(0)

    val repeatSeted = mutableStateOf(false)

    val week = mutableIntStateOf(0)

    /**
     * The function being edited; saveFunction resets it to a switch-off value.
     */
    val curFunction = mutableStateOf<LEDTiming.Function>(LEDTiming.Function.SWITCH(1 to 0))

    val oldFunction = mutableStateOf<LEDTiming.Function>(LEDTiming.Function.SWITCH(1 to 0))

    fun initLEDTiming(ledTiming: LEDTiming) {
        viewModelScope.launch {

            id = ledTiming.id
            index = ledTiming.index

            hour.intValue = ledTiming.hour
            minute.intValue = ledTiming.minute

            oldFunction.value = ledTiming.function
            repeatSeted.value = ledTiming.repeatSeted

            // Bit 0..6 of the mask correspond to weekdays 1..7
            var week = 0
            // Example: a timing on weekdays 1 and 7 gives 0x01 or 0x40 = 0x41, which save decodes
            // back the same way.
            if (ledTiming.isWeekOn_7) week = week or (0x01 shl 0x06)
            if (ledTiming.isWeekOn_1) week = week or (0x01 shl 0x00)
            if (ledTiming.isWeekOn_2) week = week or (0x01 shl 0x01)
            if (ledTiming.isWeekOn_3) week = week or (0x01 shl 0x02)
            if (ledTiming.isWeekOn_4) week = week or (0x01 shl 0x03)
            if (ledTiming.isWeekOn_5) week = week or (0x01 shl 0x04)
            if (ledTiming.isWeekOn_6) week = week or (0x01 shl 0x05)

            this@TwoLinePointTimingDataViewModel.week.intValue = week

            // Both branches copy oldFunction into curFunction; only a non-switch timing whose
            // lights is non-null turns the brightness flag on.
            if (oldFunction.value is LEDTiming.Function.SWITCH) {
                isSetBrightness.value = false
                curFunction.value = oldFunction.value

            } else {
                curFunction.value = oldFunction.value
                isSetBrightness.value = false
                ledTiming.lights?.let {
                    isSetBrightness.value = true
                    brightnessState.intValue = it
                }
            }
        }
    }

    fun setEffect(elkEffect: ELKEffect) {
        viewModelScope.launch {
            // The state update and the BLE send run as separate child coroutines with no ordering
            // between them. Effects with internalIndex >= 0 go through the internal-effect call,
            // the rest through the DIY call.
            launch {
                curFunction.value = LEDTiming.Function.MODE(elkEffect.id.toInt())
            }

            launch {
                if (isPreview.value) {
                    if (elkEffect.internalIndex >= 0) {
                        BleTDManager.setTLPInternalEffect(elkEffect)

                    } else {
                        BleTDManager.setTLPDiyEffect(elkEffect)
                    }
                }
            }
        }
    }

    fun setRGBBrightness(brightness: Int) {
        viewModelScope.launch {
            launch {
                isSetBrightness.value = true
                brightnessState.intValue = brightness
            }

            launch {
                if (isPreview.value) {
                    // Only the lamp preview depends on isPreview; the brightness state is stored
                    // either way.
                    BleTDManager.setTLPBrightness(brightness)
                }
            }
        }
    }

    fun setRGBColor(color: Int) {
        viewModelScope.launch {
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)

            launch {
                this@TwoLinePointTimingDataViewModel.color.intValue = color
            }

            launch {
                if (isPreview.value) {
                    // The preview sends the current brightnessState with the colour, so a colour
                    // preview keeps the last brightness.
                    BleTDManager.setTLPRGBColorWithBrightness(r, g, b, brightnessState.intValue)
                }
            }

            launch {
                curFunction.value = LEDTiming.Function.COLOR(Triple(r, g, b))
            }
        }
    }

    fun setTime(hour: Int, minute: Int) {
        viewModelScope.launch {
            launch {
                this@TwoLinePointTimingDataViewModel.hour.intValue = hour
                this@TwoLinePointTimingDataViewModel.minute.intValue = minute
            }
        }
    }

    fun switchLight(on: Boolean) {
        viewModelScope.launch {
            launch {
                if (on) {
                    // Writes oldFunction directly, so save picks this up without saveFunction;
                    // clearing the flag keeps lights off a switch timing.
                    oldFunction.value = LEDTiming.Function.SWITCH(1 to 1)

                } else {
                    oldFunction.value = LEDTiming.Function.SWITCH(1 to 0)
                }

                isSetBrightness.value = false

            }
        }
    }

    fun setRepeatWeek(repeat: Boolean) {
        viewModelScope.launch {
            launch {
                repeatSeted.value = repeat

            }
        }
    }

    fun setWeek(week: Int) {
        viewModelScope.launch {
            launch {
                this@TwoLinePointTimingDataViewModel.week.intValue = week
            }
        }
    }

    // Timestamp of the next occurrence of the set time, truncated to the minute
    private fun timeInterval(): Long {
        // These are minutes since midnight, from 0 to 1439.
        val curMinutes = getCurHour() * 60 + getCurMinute()
        val setMinutes = hour.intValue * 60 + minute.intValue
        // Example: at 22:00 (1320) with a set time of 06:30 (390), sub = 120 + 390 = 510 minutes.
        // Equal times give 1440, the same time next day.
        val sub = if (curMinutes >= setMinutes) {
            (1440 - curMinutes) + setMinutes

        } else {
            setMinutes - curMinutes
        }

        val now = timeStamp()
        // now is rounded down to a multiple of 60, then sub * 60 is added in the same units.
        return (now - (now % 60)) + (sub * 60)
    }

    fun saveFunction() {
        // A switch or light function is stored as LIGHT carrying the current brightness. Clearing
        // the flag stops save from also setting lights.
        if (curFunction.value is LEDTiming.Function.SWITCH) {
            curFunction.value =
                LEDTiming.Function.LIGHT(brightnessState.intValue)
            isSetBrightness.value = false
        }

        if (curFunction.value is LEDTiming.Function.LIGHT) {
            curFunction.value =
                LEDTiming.Function.LIGHT(brightnessState.intValue)
            isSetBrightness.value = false
        }

        oldFunction.value = curFunction.value
        // Resets the editor so the next edit starts from switch-off.
        curFunction.value = LEDTiming.Function.SWITCH(1 to 0)

    }

    /**
     * Returns null when no brightness was set, matching how save leaves lights unset.
     */
    fun getLight(): Int? {
        return if (isSetBrightness.value){
            brightnessState.intValue
        }else{
            null
        }
    }

    fun save(size: Int): LEDTiming {

        // The weekday bits are decoded in the same order initLEDTiming packed them, bit 0 as
        // weekday 1. A new timing is placed at index size.
        val ledTiming = LEDTiming(
            LEDTiming.TimingType.ACTION,
            hour.intValue,
            minute.intValue,
            if (id == 0L) size else index,
            (week.intValue and 0x1) != 0,
            ((week.intValue shr 1) and 0x1) != 0,
            ((week.intValue shr 2) and 0x1) != 0,
            ((week.intValue shr 3) and 0x1) != 0,
            ((week.intValue shr 4) and 0x1) != 0,
            ((week.intValue shr 5) and 0x1) != 0,
            ((week.intValue shr 6) and 0x1) != 0,
            true,
            if (id == 0L) Random.nextLong() else id
        )

        // When LEDTiming reports isSingle, repeat is forced off whatever the UI holds.
        ledTiming.repeatSeted = if (ledTiming.isSingle) false else repeatSeted.value
        ledTiming.function = oldFunction.value
        ledTiming.timeInterval = timeInterval()
        if (isSetBrightness.value){
            ledTiming.lights = brightnessState.intValue
        }

        return ledTiming
    }
}
