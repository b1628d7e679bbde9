/*
 * Holds the state of a two-way light palette screen and turns user choices into commands for
 * BleTDManager. Each public setter launches a coroutine in viewModelScope. The coroutine first
 * updates its MutableStateFlow fields, which the screen reads through the read-only flows. It then
 * sends the matching command in a child coroutine. Running-light, weather and road selections
 * exclude each other, so choosing one resets the other indices to -1. The flash toggle shares
 * oldFlashIndex and curTime with the other setters, so brightness and mode changes decide whether
 * the next flash press turns flash on, and when it is sent.
 */
package com.lanrotro.ledlamppro.ui.palette

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.ble.BleTDManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Shared state: oldFlashIndex remembers the last flash index switched on, and curTime is the
 * moment the last running-light preset was applied; setFlash reads both.
 */
class TwoWayCARCWViewModel : ViewModel() {

    // задержка между отправкой команд на устройство, мс
    private val delaySendCmdTime: Long = 100

    // время последней установки индекса бортовых ходовых огней
    private var curTime: Long = 0

    // палитра 0: теплый - 1: холодный цвета дневного режима
    private val _color = MutableStateFlow(0.5f)

    // яркость дневного режима
    private val _brightness = MutableStateFlow(50)

    // индекс цвета/яркости бортовых ходовых огней
    private val _colorBrightnessIndex = MutableStateFlow(-1)

    // индекс подсветки
    private val _flashIndex = MutableStateFlow(-1)

    // включение/выключение подсветки
    private val _flashOpen = MutableStateFlow(false)

    // индекс цвета для погоды дневного света
    private val _weatherModeIndex = MutableStateFlow(-1)

    // индекс цвета для режима дорожного дневного света
    private val _roadModeIndex = MutableStateFlow(-1)

    /**
     * Each getter call returns a read-only view of the same backing flow, so the screen can
     * observe the state but not write it.
     */
    val color get() = _color.asStateFlow()
    val brightness get() = _brightness.asStateFlow()
    /**
     * -1 means no running-light preset is selected; lightType below lists the brightness used for
     * each index 0 to 8 in setColorBrightnessIndex.
     */
    val colorIndex get() = _colorBrightnessIndex.asStateFlow()
    val flashIndex get() = _flashIndex.asStateFlow()
    val flashOpen get() = _flashOpen.asStateFlow()
    val weatherModeIndex get() = _weatherModeIndex.asStateFlow()
    val roadModeIndex get() = _roadModeIndex.asStateFlow()

    // значения яркости для бортовых ходовых огней
    val lightType = listOf(100, 75, 50, 100, 75, 50, 100, 75, 50)

    // индексы погодного режима дневного света
    val weatherType = listOf(0, 1, 2, 3)

    // индексы дорожного режима дневного света
    val roadType = listOf(0, 1, 2, 3)

    // предыдущий включенный индекс подсветки, -1 если выключена
    private var oldFlashIndex = -1

    /**
     * Emits the same defaults the fields were created with, so the screen starts with no preset,
     * weather, road or flash selection.
     */
    init {
        viewModelScope.launch {
            // устанавливаем дневной режим и его параметры
            _color.emit(0.5f)
            _brightness.emit(50)
            _colorBrightnessIndex.emit(-1)
            // устанавливаем режим подсветки
            _flashIndex.emit(-1)
            _flashOpen.emit(false)
            _roadModeIndex.emit(-1)
            _weatherModeIndex.emit(-1)
        }
    }

    // Палитра дневных ходовых
    fun setColor(color: Float, isCarCw: Boolean = false) {
        // The state is updated before the command is launched, so the screen shows the new color
        // even while the send is still pending.
        viewModelScope.launch {
            _color.emit(color)
            // With isCarCw true the flash selection is kept; a plain palette change clears it.
            if (!isCarCw) {
                _flashIndex.emit(-1)
            }
            launch {
                // Color is the cold share, so 0.8f gives cold 80 and warm 20; toInt truncates, and
                // warm is always 100 minus cold.
                val cold = (100 * color).toInt()
                val warm = 100 - cold
                BleTDManager.warmCold(warm, cold, isCarCw)
            }
        }
    }

    // установка холодность тепленость неба
    fun setSkyColor(color: Float, isCarCw: Boolean = false) {
        viewModelScope.launch {
            _color.emit(color)
            if (!isCarCw) {
                _flashIndex.emit(-1)
            }
            launch {
                val cold = (100 * color).toInt()
                val warm = 100 - cold
                // Unlike setColor, this does not pass isCarCw on to the command; here the flag
                // only decides whether the flash index is cleared.
                BleTDManager.skyWarmCold(warm, cold)
            }
        }
    }

    // Яркость
    fun setBrightness(warmBrightness: Int, isCarCw: Boolean = false) {
        viewModelScope.launch {
            _brightness.emit(warmBrightness)
            // Resetting oldFlashIndex means the next setFlash call, for any index, switches flash
            // on rather than off.
            oldFlashIndex = -1
            if (!isCarCw) {
                _flashIndex.emit(-1)
            }
            launch {
                BleTDManager.setWhiteAndYellowBrightness(warmBrightness, isCarCw)
            }
        }
    }

    // бортовые ходовые для машин
    fun setColorBrightnessIndex(index: Int) {
        viewModelScope.launch {
            _colorBrightnessIndex.emit(index)
            // Index -1 clears the running-light selection without touching the weather and road
            // indices.
            if (index != -1) {
                _weatherModeIndex.emit(-1)
                // здесь тоже сбрасываем индекс режима дорожного дневного света
                // чтобы он сам в ui сбросился
                _roadModeIndex.emit(-1)
            }
            // Each branch sends brightness first, waits delaySendCmdTime, then sets color. Both
            // setters launch and return at once, so the delay only spaces the two launches. Index
            // 4, for example, gives brightness 75 and color 0f, which sends cold 0 and warm 100.
            // Indices outside 0 to 8 send nothing.
            when (index) {
                // яркий белый
                0 -> {
                    setBrightness(100, true)
                    delay(delaySendCmdTime)
                    setColor(1.0f, true)
                }
                // средний белый
                1 -> {
                    setBrightness(75, true)
                    delay(delaySendCmdTime)
                    setColor(1.0f, true)
                }
                // тусклый белый
                2 -> {
                    setBrightness(50, true)
                    delay(delaySendCmdTime)
                    setColor(1.0f, true)
                }

                // яркий янтарный
                3 -> {
                    setBrightness(100, true)
                    delay(delaySendCmdTime)
                    setColor(0f, true)
                }
                // средний янтарный
                4 -> {
                    setBrightness(75, true)
                    delay(delaySendCmdTime)
                    setColor(0f, true)
                }
                // тусклый янтарный
                5 -> {
                    setBrightness(50, true)
                    delay(delaySendCmdTime)
                    setColor(0f, true)
                }

                // яркий біло-янтарный
                6 -> {
                    setBrightness(100, true)
                    delay(delaySendCmdTime)
                    setColor(0.5f, true)
                }
                // средний біло-янтарный
                7 -> {
                    setBrightness(75, true)
                    delay(delaySendCmdTime)
                    setColor(0.5f, true)
                }
                // тусклый біло-янтарный
                8 -> {
                    setBrightness(50, true)
                    delay(delaySendCmdTime)
                    setColor(0.5f, true)
                }
            }
            // Records the time after the color launch, so a following setFlash can wait out the
            // rest of delaySendCmdTime.
            launch {
                curTime = System.currentTimeMillis()
            }
        }
    }

    // погода
    fun setWeatherModeIndex(index: Int) {
        viewModelScope.launch {
            _weatherModeIndex.emit(index)
            _roadModeIndex.emit(-1)
            // Weather and road presets call setColor without isCarCw, so they also clear the flash
            // index.
            _colorBrightnessIndex.emit(-1)
            oldFlashIndex = -1
            // Index 1 calls setColor(0.33f), which sends cold 33 and warm 67. Other indices
            // outside 0 to 3 update the state but send no command.
            when (index) {
                0 -> {
                    setColor(1f)
                }
                1 -> {
                    setColor(0.33f)
                }
                2 -> {
                    setColor(0.0f)
                }
                3 -> {
                    setColor(0.18f)
                }
            }
        }
    }

    // Дорога
    fun setRoadModeIndex(index: Int) {
        viewModelScope.launch {
            _roadModeIndex.emit(index)
            _weatherModeIndex.emit(-1)
            _colorBrightnessIndex.emit(-1)
            oldFlashIndex = -1
            // Index 0 calls setColor(0.8f), which sends cold 80 and warm 20. Index 3 splits evenly
            // at 50 and 50.
            when (index) {
                0 -> {
                    setColor(0.8f)
                }
                1 -> {
                    setColor(0.67f)
                }
                2 -> {
                    setColor(1.0f)
                }
                3 -> {
                    setColor(0.5f)
                }
            }
        }
    }

    // переключение подсветки: повторный выбор того же индекса выключает её
    fun setFlash(index: Int) {
        viewModelScope.launch {
            // The index and the mode resets are emitted at once, before the wait below, so the
            // screen reacts immediately even when the command is delayed.
            _flashIndex.emit(index)
            _weatherModeIndex.emit(-1)
            _roadModeIndex.emit(-1)
            launch {
                // If a preset was applied 30 ms ago, elapsed is 30 and the command waits another
                // 70 ms. Once curTime is older than delaySendCmdTime, there is no wait.
                val elapsed = System.currentTimeMillis() - curTime

                // ждём, чтобы команда не ушла сразу после команд бортовых огней
                if (elapsed < delaySendCmdTime) {
                    delay(delaySendCmdTime - elapsed)
                }
                // Each branch compares the index with oldFlashIndex. A repeated index turns that
                // flash off and resets oldFlashIndex to -1; a new index turns it on and is stored.
                // Pressing 0, 0, 1 gives on, off, on. Indices outside 0 to 2 change no flash
                // state.
                when (index) {
                    0 -> {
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
                        if (2 != oldFlashIndex) {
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
