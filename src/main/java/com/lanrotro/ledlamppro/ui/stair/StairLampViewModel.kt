/*
 * Holds the stair lamp settings as StateFlows seeded from stored values when the ViewModel is
 * built, and pushes each user change outward. Each change method first writes its private flow,
 * then launches a device apply and a screen apply as sibling coroutines in viewModelScope. Neither
 * apply waits for the other, and both are cancelled when the ViewModel is cleared. The timer
 * fields are filled from the stored timer pair in the init block, which must come after those
 * flows are declared.
 */
package com.lanrotro.ledlamppro.ui.stair

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.currentHumanSensorDelay
import com.lanrotro.ledlamppro.util.currentLineSequence
import com.lanrotro.ledlamppro.util.currentMode
import com.lanrotro.ledlamppro.util.currentSpeed
import com.lanrotro.ledlamppro.util.currentSymphonyPoints
import com.lanrotro.ledlamppro.util.currentTimer
import com.lanrotro.ledlamppro.util.currentWYValue
import com.lanrotro.ledlamppro.util.currentWorkMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class StairLampViewModel : ViewModel() {

    /**
     * Picks the entry whose value matches the stored work mode; an unknown stored value falls back
     * to AUTO.
     */
    private val _workMode: MutableStateFlow<StairLampWorkMode> = MutableStateFlow(
        StairLampWorkMode.entries.firstOrNull {
            it.value == currentWorkMode()
        } ?: StairLampWorkMode.AUTO
    )

    /**
     * Same lookup for the effect mode, falling back to WATER when no entry's value matches.
     */
    private val _effectMode: MutableStateFlow<StairLampMode> = MutableStateFlow(
        StairLampMode.entries.firstOrNull {
            it.value == currentMode()
        } ?: StairLampMode.WATER
    )

    /**
     * Matches on the line field rather than a value field, falling back to RGB.
     */
    private val _lineOrderMode: MutableStateFlow<LineOrderMode> = MutableStateFlow(
        LineOrderMode.entries.firstOrNull {
            it.line == currentLineSequence()
        } ?: LineOrderMode.RGB
    )

    /**
     * These four start at zero and are overwritten in the init block from the stored timer.
     * Because they are internal, other code in the module can set them without going through
     * changeOnTime or changeOffTime.
     */
    internal val _onHour: MutableStateFlow<Int> = MutableStateFlow(0)

    internal val _onMinute: MutableStateFlow<Int> = MutableStateFlow(0)

    internal val _offHour: MutableStateFlow<Int> = MutableStateFlow(0)

    internal val _offMinute: MutableStateFlow<Int> = MutableStateFlow(0)

    internal val _switchOn: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The stored brightness is a fraction scaled to a percent, and toInt truncates, so 0.255
     * becomes 25 rather than 26.
     */
    private val _brightness: MutableStateFlow<Int> = MutableStateFlow(
        (currentBrightness() * 100).toInt()
    )

    private val _speed: MutableStateFlow<Int> = MutableStateFlow(currentSpeed())

    /**
     * A stored delay of 0 is shown as 10; any other value passes through unchanged.
     */
    private val _delayTime: MutableStateFlow<Int> = MutableStateFlow(currentHumanSensorDelay().let {
        if (it == 0) {
            10
        } else {
            it
        }
    })

    /**
     * The stored WY value is scaled to a percent like brightness but rounded, so 0.25 becomes 25.
     */
    private val _color: MutableStateFlow<Int> = MutableStateFlow(
        (currentWYValue() * 100).roundToInt()
    )

    /**
     * A stored point count of 0 becomes 32; any other count passes through.
     */
    private val _number: MutableStateFlow<Int> = MutableStateFlow(currentSymphonyPoints().let {
        if (it == 0) {
            32
        } else {
            it
        }
    })

    /**
     * Assigned only in the init block, where a null stored timing becomes a default LEDTiming.
     */
    internal var onTiming: LEDTiming

    internal var offTiming: LEDTiming

    /**
     * Runs after the property initializers declared above it, so the four time flows already exist
     * when this block writes them.
     */
    init {
        val timer = currentTimer()
        onTiming = timer.first ?: LEDTiming()
        offTiming = timer.second ?: LEDTiming()
        _onHour.value = timer.first?.hour ?: 0
        _onMinute.value = timer.first?.minute ?: 0
        _offHour.value = timer.second?.hour ?: 0
        _offMinute.value = timer.second?.minute ?: 0
        // The switch reads as on only when both the on and off timings are enabled.
        _switchOn.value = onTiming.isEnabled && offTiming.isEnabled
    }

    /**
     * Each read wraps the same underlying flow in a new read-only view, so collectors cannot write
     * back through it.
     */
    val workMode: StateFlow<StairLampWorkMode> get() = _workMode.asStateFlow()

    val effectMode: StateFlow<StairLampMode> get() = _effectMode.asStateFlow()

    val lineOrderMode: StateFlow<LineOrderMode> get() = _lineOrderMode.asStateFlow()

    val onHour: StateFlow<Int> get() = _onHour.asStateFlow()

    val onMinute: StateFlow<Int> get() = _onMinute.asStateFlow()

    val offHour: StateFlow<Int> get() = _offHour.asStateFlow()

    val offMinute: StateFlow<Int> get() = _offMinute.asStateFlow()

    val switchOn: StateFlow<Boolean> get() = _switchOn.asStateFlow()

    val brightness: StateFlow<Int> get() = _brightness.asStateFlow()

    val speed: StateFlow<Int> get() = _speed.asStateFlow()

    val delayTime: StateFlow<Int> get() = _delayTime.asStateFlow()

    val color: StateFlow<Int> get() = _color.asStateFlow()

    val number: StateFlow<Int> get() = _number.asStateFlow()

    /**
     * The flow is updated before the two child coroutines start. Emitting a value equal to the
     * current one does not re-notify collectors, but the device and screen calls still run.
     */
    fun changeWorkMode(workMode: StairLampWorkMode) {
        viewModelScope.launch {
            _workMode.emit(workMode)
            launch {
                applyWorkModeToDevice(workMode)
            }
            launch {
                applyWorkModeToScreen(workMode)
            }
        }
    }

    fun changeEffectMode(effectMode: StairLampMode) {
        viewModelScope.launch {
            _effectMode.emit(effectMode)
            launch {
                applyEffectModeToDevice(effectMode)
            }
            launch {
                applyEffectModeToScreen(effectMode)
            }
        }
    }

    fun changeSpeed(speed: Int) {
        viewModelScope.launch {
            _speed.emit(speed)
            launch {
                applySpeedToDevice(speed)
            }
            launch {
                applySpeedToScreen(speed)
            }
        }
    }

    fun changeDelayTime(second: Int) {
        viewModelScope.launch {
            _delayTime.emit(second)
            launch {
                applyDelayTimeToDevice(second)
            }
            launch {
                applyDelayTimeToScreen(second)
            }
        }
    }

    fun changeLineOrderMode(lineOrderMode: LineOrderMode) {
        viewModelScope.launch {
            _lineOrderMode.emit(lineOrderMode)
            launch {
                applyLineOrderModeToDevice(lineOrderMode)
            }
            launch {
                applyLineOrderModeToScreen(lineOrderMode)
            }
        }
    }

    /**
     * The hour and minute are both emitted before either child starts, so anything those children
     * read from onHour and onMinute already holds the new pair. The device call takes no
     * arguments, while the screen call receives hour and minute directly.
     */
    fun changeOnTime(hour: Int, minute: Int) {
        viewModelScope.launch {
            _onHour.emit(hour)
            _onMinute.emit(minute)
            launch {
                applyOnTimeToDevice()
            }
            launch {
                applyOnTimeToScreen(hour, minute)
            }
        }
    }

    fun changeOffTime(hour: Int, minute: Int) {
        viewModelScope.launch {
            _offHour.emit(hour)
            _offMinute.emit(minute)
            launch {
                applyOffTimeToDevice()
            }
            launch {
                applyOffTimeToScreen(hour, minute)
            }
        }
    }

    /**
     * Changes only the switch flow; the stored onTiming and offTiming objects are not touched
     * here.
     */
    fun changeSwitchOn(isOn: Boolean) {
        viewModelScope.launch {
            _switchOn.emit(isOn)
            launch {
                applySwitchOnToDevice(isOn)
            }
            launch {
                applySwitchOnToScreen(isOn)
            }
        }
    }

    fun changeBrightness(brightness: Int) {
        viewModelScope.launch {
            _brightness.emit(brightness)
            launch {
                applyBrightnessToDevice(brightness)
            }
            launch {
                applyBrightnessToScreen(brightness)
            }
        }
    }

    fun changeColor(color: Int) {
        viewModelScope.launch {
            _color.emit(color)
            launch {
                applyColorToDevice(color)
            }
            launch {
                applyColorToScreen(color)
            }
        }
    }

    fun changeNumber(number: Int) {
        viewModelScope.launch {
            _number.emit(number)
            // Unlike the other change methods, a count of 0 only updates the flow, and neither the
            // device nor the screen is told.
            if (number != 0) {
                launch {
                    applyNumberToDevice(number)
                }
                launch {
                    applyNumberToScreen(number)
                }
            }
        }
    }

}
