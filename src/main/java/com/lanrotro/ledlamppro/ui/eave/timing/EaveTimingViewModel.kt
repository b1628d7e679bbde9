/*
 * Holds the editable schedule of a lamp's daily on and off timers as state flows and pushes every
 * edit to the device. changeTimer loads two LEDTiming objects into the flows, and each setter
 * emits its new value and then calls applyTimer inside the same viewModelScope coroutine.
 * applyTimer rebuilds both timers from the flows, computes each one's next trigger time, stores
 * them with updateCurrentTimer, then reads the stored pair back with currentCDTimer and sends it
 * over BleTDManager. checkSingle switches off enabled one-shot timers whose trigger time has
 * passed.
 */
package com.lanrotro.ledlamppro.ui.eave.timing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.util.currentCDTimer
import com.lanrotro.ledlamppro.util.timeStamp
import com.lanrotro.ledlamppro.util.updateCurrentTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar

class EaveTimingViewModel: ViewModel() {
    /**
     * Last loaded on timer; applyTimer reads only its id from it, falling back to 0L when it is
     * null.
     */
    var onTimer: LEDTiming? = null

    var offTimer: LEDTiming? = null

    private val _onHour       = MutableStateFlow(0)
    private val _onMinute     = MutableStateFlow(0)

    private val _offHour      = MutableStateFlow(0)
    private val _offMinute    = MutableStateFlow(0)

    private val _onWeek       = MutableStateFlow<List<Int>>(emptyList())
    private val _offWeek      = MutableStateFlow<List<Int>>(emptyList())

    private val _onOpen       = MutableStateFlow<Boolean>(false)
    private val _offOpen      = MutableStateFlow<Boolean>(false)

    val onHour     : StateFlow<Int> = _onHour.asStateFlow()
    val onMinute   : StateFlow<Int> = _onMinute.asStateFlow()

    val offHour    : StateFlow<Int> = _offHour.asStateFlow()
    val offMinute  : StateFlow<Int> = _offMinute.asStateFlow()

    val onWeek     : StateFlow<List<Int>> = _onWeek.asStateFlow()
    val offWeek    : StateFlow<List<Int>> = _offWeek.asStateFlow()

    val onOpen     : StateFlow<Boolean> = _onOpen.asStateFlow()
    val offOpen    : StateFlow<Boolean> = _offOpen.asStateFlow()

    /**
     * Both parameters default to the current fields, so a caller can replace just one timer. A
     * null argument clears that field but leaves its flows holding their previous values.
     */
    fun changeTimer(onTimer: LEDTiming? = this.onTimer, offTimer: LEDTiming? = this.offTimer)
    {
        this.onTimer = onTimer
        this.offTimer = offTimer

        if (onTimer != null) {
            _onOpen.value = onTimer.isEnabled
            _onHour.value = onTimer.hour
            _onMinute.value = onTimer.minute

            // Maps the seven isWeekOn flags to day indices 0 to 6. For example, flags 1 and 3 set
            // gives [0, 2]. applyTimer reverses this with contains checks.
            _onWeek.value = mutableListOf<Int>().also { week ->
                if (onTimer.isWeekOn_1) week.add(0)
                if (onTimer.isWeekOn_2) week.add(1)
                if (onTimer.isWeekOn_3) week.add(2)
                if (onTimer.isWeekOn_4) week.add(3)
                if (onTimer.isWeekOn_5) week.add(4)
                if (onTimer.isWeekOn_6) week.add(5)
                if (onTimer.isWeekOn_7) week.add(6)
            }
        }

        if (offTimer != null)
        {
            _offOpen.value = offTimer.isEnabled
            _offHour.value = offTimer.hour
            _offMinute.value = offTimer.minute

            _offWeek.value = mutableListOf<Int>().also { week ->
                if (offTimer.isWeekOn_1) week.add(0)
                if (offTimer.isWeekOn_2) week.add(1)
                if (offTimer.isWeekOn_3) week.add(2)
                if (offTimer.isWeekOn_4) week.add(3)
                if (offTimer.isWeekOn_5) week.add(4)
                if (offTimer.isWeekOn_6) week.add(5)
                if (offTimer.isWeekOn_7) week.add(6)
            }
        }
    }

    fun setOnOpen(open: Boolean)
    {
        // The emit finishes before applyTimer runs in the same coroutine, so applyTimer reads the
        // new value.
        viewModelScope.launch {
            _onOpen.emit(open)
            applyTimer()
        }
    }

    fun setOffOpen(open: Boolean)
    {
        viewModelScope.launch {
            _offOpen.emit(open)
            applyTimer()
        }
    }

    fun setOnWeek(week: List<Int>)
    {
        viewModelScope.launch {
            _onWeek.emit(week)
            applyTimer()
        }
    }

    fun setOffWeek(week: List<Int>)
    {
        viewModelScope.launch {
            _offWeek.emit(week)
            applyTimer()
        }
    }

    fun changeOnTime(hour: Int, minute: Int)
    {
        viewModelScope.launch {
            // Hour and minute are both emitted before applyTimer, so the device never receives the
            // new hour paired with the old minute.
            _onHour.emit(hour)
            _onMinute.emit(minute)
            applyTimer()
        }
    }

    fun changeOffTime(hour: Int, minute: Int)
    {
        viewModelScope.launch {
            _offHour.emit(hour)
            _offMinute.emit(minute)
            applyTimer()
        }
    }

    fun applyTimer()
    {
        // Rebuilt from the flows, not from onTimer, so edits made through the setters are
        // included. The id is kept from the loaded timer, or is 0L when none was loaded.
        val tempOnTimer = LEDTiming(
            LEDTiming.TimingType.ON,
            _onHour.value,
            _onMinute.value,
            0,
            _onWeek.value.contains(0),
            _onWeek.value.contains(1),
            _onWeek.value.contains(2),
            _onWeek.value.contains(3),
            _onWeek.value.contains(4),
            _onWeek.value.contains(5),
            _onWeek.value.contains(6),
            _onOpen.value,
            onTimer?.id ?: 0L
        )
        tempOnTimer.repeatSeted = true

        val tempOffTimer = LEDTiming(
            LEDTiming.TimingType.OFF,
            _offHour.value,
            _offMinute.value,
            0,
            _offWeek.value.contains(0),
            _offWeek.value.contains(1),
            _offWeek.value.contains(2),
            _offWeek.value.contains(3),
            _offWeek.value.contains(4),
            _offWeek.value.contains(5),
            _offWeek.value.contains(6),
            _offOpen.value,
            offTimer?.id ?: 0L
        )
        tempOffTimer.repeatSeted = true


        // Next trigger time of each timer, based on the current minute rounded down
        val now = Calendar.getInstance()
        val hour = now.get(Calendar.HOUR_OF_DAY)
        val minute = now.get(Calendar.MINUTE)

        val onHour = tempOnTimer.hour
        val onMinute = tempOnTimer.minute

        // Times are counted in minutes since midnight on the local clock.
        val currentTimeInMinutes = hour * 60 + minute
        val onTimeInMinutes = onHour * 60 + onMinute
        // Example: at 22:30 (1350) with the on time at 07:15 (435), 1350 >= 435, so the delay is
        // 1440 - 1350 + 435 = 525 minutes. When the on time equals the current minute, the delay
        // is a full 1440 minutes, so the trigger falls on the next day.
        val onInMinutes = if (currentTimeInMinutes >= onTimeInMinutes) {
            (24 * 60 - currentTimeInMinutes) + onTimeInMinutes
        } else {
            onTimeInMinutes - currentTimeInMinutes
        }

        val timestamp = timeStamp()
        // The arithmetic treats timeStamp() as seconds. Dropping the remainder moves it back to
        // the start of the current minute, for example 125 becomes 120. This matches the
        // minute-based delay added next.
        val rounded = timestamp - (timestamp % 60)
        tempOnTimer.timeInterval = rounded + onInMinutes * 60

        val offHour = tempOffTimer.hour
        val offMinute = tempOffTimer.minute
        val offTimeInMinutes = offHour * 60 + offMinute
        // Same wrap-around rule as for the on timer, using the off time.
        val offInMinutes = if (currentTimeInMinutes >= offTimeInMinutes) {
            (24 * 60 - currentTimeInMinutes) + offTimeInMinutes
        } else {
            offTimeInMinutes - currentTimeInMinutes
        }

        tempOffTimer.timeInterval = rounded + offInMinutes * 60



        // The stored pair, not the temporary objects, is what gets read back and sent below.
        updateCurrentTimer(tempOnTimer, tempOffTimer)

        // Send the current countdown timers only when both have a valid time
        val nowCdTimer = currentCDTimer()
        val on = nowCdTimer.first
        val off = nowCdTimer.second
        // Nothing is sent when either stored timer is null.
        if (on != null && off != null) {
            // A -1 hour or minute in either timer skips the send entirely, so neither timer
            // reaches the device.
            if (on.hour == -1 || on.minute == -1 || off.hour == -1 || off.minute == -1)
                return
            BleTDManager.setTimingArray(mutableListOf<ELKTiming>(on, off))
        }
    }

    /**
     * Mutates the given objects in place and returns true if at least one was disabled. Only
     * timers that are both single and enabled are checked, and a trigger time equal to now counts
     * as already passed.
     */
    fun checkSingle(onTimer: LEDTiming, offTimer: LEDTiming): Boolean {
        val now = timeStamp()
        var changed = false
        if (onTimer.isSingle && onTimer.isEnabled) {
            if (now >= onTimer.timeInterval) {
                onTimer.isEnabled = false
                changed = true
            }
        }
        if (offTimer.isSingle && offTimer.isEnabled) {
            if (now >= offTimer.timeInterval) {
                offTimer.isEnabled = false
                changed = true
            }
        }
        return changed
    }
}
