/*
 * Holds the state of a warm/cold white lamp screen as state flows and turns each user change into
 * Bluetooth commands through BleTDManager. Each setter updates its flow first. It then sends the
 * device command in a child coroutine of viewModelScope, so the UI shows the change before the
 * command finishes. Preset indices drive setBrightness and setColor with a fixed gap between them.
 * setFlash waits out that same gap after the last preset, using the shared curTime and
 * delaySendCmdTime.
 */
package com.lanrotro.ledlamppro.ui.palette

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.util.curByOpen
import com.lanrotro.ledlamppro.util.updateByOpen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewColdAndWarmViewModel : ViewModel() {
    private val _open = MutableStateFlow(false)
    private val _color = MutableStateFlow(0.5f)
    private val _brightness = MutableStateFlow(100)
    private val _colorBrightnessIndex = MutableStateFlow(6)
    private val _flashIndex = MutableStateFlow(-1)
    private val _flashOpen = MutableStateFlow(false)

    /**
     * Only open takes a stored value, from curByOpen(). The other emits repeat the field defaults,
     * and a StateFlow that emits an equal value does not notify collectors.
     */
    init {
        viewModelScope.launch {
            _open.emit(curByOpen())
            _color.emit(0.5f)
            _brightness.emit(100)
            _colorBrightnessIndex.emit(6)
            _flashIndex.emit(-1)
            _flashOpen.emit(false)
        }
    }

    val open: StateFlow<Boolean> = _open.asStateFlow()
    val color: StateFlow<Float> = _color.asStateFlow()
    val brightness: StateFlow<Int> = _brightness.asStateFlow()

    val colorIndex: StateFlow<Int> = _colorBrightnessIndex.asStateFlow()

    // 0 1 2
    val flashIndex: StateFlow<Int> = _flashIndex.asStateFlow()

    val flashOpen: StateFlow<Boolean> = _flashOpen.asStateFlow()

    /**
     * Brightness for each preset index, matching what setColorBrightnessIndex sends: index 4 gives
     * 75 and index 6 gives 100.
     */
    val lightType = listOf<Int>(100, 75, 50, 100, 75, 50, 100, 75, 50)

    fun setByOpen(open: Boolean) {
        viewModelScope.launch {
            _open.emit(open)
            // The device command and updateByOpen run as separate children, so neither waits for
            // the other and their order is not fixed.
            launch {
                BleTDManager.whiteAndYellowOpen(open)
            }
            launch { updateByOpen(open) }
        }
    }

    fun setColor(color: Float) {
        viewModelScope.launch {
            _color.emit(color)
            launch {
                // color runs from 0 to 1 and is split so the two channels add up to 100,
                // truncating toward zero: 0.25 gives yellow 25 and white 75, and 0.5 gives 50 and
                // 50.
                val yellow = (100 * color).toInt()
                val white = (100 - yellow)
                BleTDManager.warmCold(white, yellow)
            }
        }
    }

    fun setBrightness(warmBrightness: Int) {
        viewModelScope.launch {
            _brightness.emit(warmBrightness)
            launch {
                BleTDManager.setWhiteAndYellowBrightness(warmBrightness)
            }
        }
    }

    private var curTime = 0L
    fun setColorBrightnessIndex(index: Int) {
        viewModelScope.launch {
            _colorBrightnessIndex.emit(index)
            // each index selects a brightness level and a warm/cold mix
            when (index) {
                0 -> {
                    // setBrightness only launches a coroutine and returns, so the delay below is
                    // what spaces the brightness command 100 ms ahead of the colour command.
                    setBrightness(100)
                    delay(delaySendCmdTime)
                    setColor(1f)
                }

                1 -> {
                    setBrightness(75)
                    delay(delaySendCmdTime)
                    setColor(1f)
                }

                2 -> {
                    setBrightness(50)
                    delay(delaySendCmdTime)
                    setColor(1f)
                }

                3 -> {
                    setBrightness(100)
                    delay(delaySendCmdTime)
                    setColor(0f)
                }

                4 -> {
                    setBrightness(75)
                    delay(delaySendCmdTime)
                    setColor(0f)
                }

                5 -> {
                    setBrightness(50)
                    delay(delaySendCmdTime)
                    setColor(0f)
                }

                6 -> {
                    setBrightness(100)
                    delay(delaySendCmdTime)
                    setColor(.5f)
                }

                7 -> {
                    setBrightness(75)
                    delay(delaySendCmdTime)
                    setColor(.5f)
                }

                8 -> {
                    setBrightness(50)
                    delay(delaySendCmdTime)
                    setColor(.5f)
                }
            }
            // Runs only after both commands have been launched. An index outside 0..8 sends
            // nothing but still updates the flow and curTime.
            launch {
                curTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * The flash mode last turned on, or -1 when none is on; flashIndex keeps the last tapped index
     * even after that mode is turned off.
     */
    private var oldFlashIndex = -1

    private val delaySendCmdTime = 100L

    fun setFlash(index: Int) {
        viewModelScope.launch {
            _flashIndex.emit(index)
            launch {
                // keep at least delaySendCmdTime between the last index command and this one
                val delta = System.currentTimeMillis() - curTime
                if (delta < delaySendCmdTime) {
                    delay(delaySendCmdTime - delta)
                }
                // selecting the active flash mode again turns it off
                when (index) {
                    0 -> {
                        // Switching from one mode to another, such as 0 then 1, leaves flashOpen
                        // true and only sends setFlash(1, true); no off command goes to the old
                        // mode. An index outside 0..2 changes only flashIndex.
                        if (oldFlashIndex == 0) {
                            _flashOpen.emit(false)
                            oldFlashIndex = -1
                            BleTDManager.setFlash(0, false)
                        } else {
                            _flashOpen.emit(true)
                            oldFlashIndex = 0
                            BleTDManager.setFlash(0, true)
                        }
                    }

                    1 -> {
                        if (1 == oldFlashIndex) {
                            _flashOpen.emit(false)
                            oldFlashIndex = -1
                            BleTDManager.setFlash(1, false)
                        } else {
                            _flashOpen.emit(true)
                            oldFlashIndex = 1
                            BleTDManager.setFlash(1, true)
                        }
                    }

                    2 -> {
                        if (oldFlashIndex != 2) {
                            _flashOpen.emit(true)
                            oldFlashIndex = 2
                            BleTDManager.setFlash(2, true)
                        } else {
                            _flashOpen.emit(false)
                            oldFlashIndex = -1
                            BleTDManager.setFlash(2, false)
                        }
                    }
                }
            }
        }
    }
}
