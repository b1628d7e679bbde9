/*
 * Holds the lamp screen's state as read-only StateFlows, each seeded from a current helper, and
 * turns each user action into the same three steps. Every change method first emits the new values
 * on its flows inside viewModelScope. It then launches two sibling coroutines, one sending the
 * command through BleTDManager and one passing the value to the matching update helper, with no
 * ordering between them. Choosing a palette colour, a preset index or breath mode turns run mode
 * off, while a palette colour or run mode also turns breath off.
 */
package com.lanrotro.ledlamppro.ui.symphony.jc

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.currentBreathOpen
import com.lanrotro.ledlamppro.util.currentColorIndex
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentName
import com.lanrotro.ledlamppro.util.currentRunOpen
import com.lanrotro.ledlamppro.util.updateBreathOpen
import com.lanrotro.ledlamppro.util.updateColorIndex
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateRunOpen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class JCLampViewModel : ViewModel() {
    private val _deviceName = MutableStateFlow(currentName())
    val deviceName: StateFlow<String> get() = _deviceName.asStateFlow()

    private val _open = MutableStateFlow(currentIsOn())
    val open: StateFlow<Boolean> get() = _open.asStateFlow()

    private val _paletteColor = MutableStateFlow(Color.Red)
    val paletteColor: StateFlow<Color> get() = _paletteColor.asStateFlow()

    /**
     * Stored brightness is a fraction scaled to a percent, so 0.5 becomes 50; changeBri divides by
     * 100 on the way back.
     */
    private val _brightness = MutableStateFlow((currentBrightness() * 100).toInt())
    val brightness: StateFlow<Int> get() = _brightness.asStateFlow()

    private val _colorIndex = MutableStateFlow<Int?>(currentColorIndex())
    val colorIndex: StateFlow<Int?> get() = _colorIndex.asStateFlow()

    private val _breathOpen = MutableStateFlow(currentBreathOpen())
    val breathOpen: StateFlow<Boolean> get() = _breathOpen.asStateFlow()

    /**
     * changeColorIndex emits the same index here as on colorIndex, so the two agree after any call
     * to it.
     */
    private val _gifIndex = MutableStateFlow<Int?>(currentColorIndex())
    val gifIndex: StateFlow<Int?> get() = _gifIndex.asStateFlow()

    private val _runOpen = MutableStateFlow(currentRunOpen())
    val runOpen: StateFlow<Boolean> get() = _runOpen.asStateFlow()

    fun changeName(name: String) {
        viewModelScope.launch {
            _deviceName.emit(name)
        }
    }

    /**
     * The flow is set before either child coroutine starts, so collectors see the new state even
     * while the BLE call is still pending.
     */
    fun changeOpen(open: Boolean) {
        viewModelScope.launch {
            _open.emit(open)
            launch {
                updateCurrentIsOn(open)
            }
            launch {
                BleTDManager.open(open)
            }
        }
    }

    /**
     * A freely picked colour ends breath and run modes, both in the flows and through the update
     * helpers.
     */
    fun changePaletteColor(color: androidx.compose.ui.graphics.Color) {
        viewModelScope.launch {
            _paletteColor.emit(color)
            _runOpen.emit(false)
            _breathOpen.emit(false)
            launch {
                // Infix shr and and bind left to right, giving (argb shr 16) and 0xff; for
                // Color(255, 100, 60) the packed 0xFFFF643C yields red 255, green 100, blue 60.
                val red = color.toArgb() shr 16 and 0xff
                val green = color.toArgb() shr 8 and 0xff
                val blue = color.toArgb() shr 0 and 0xff
                BleTDManager.setRGBColor(red = red, green = green, blue = blue)
            }
            launch {
                updateBreathOpen(false)
                updateRunOpen(false)
            }
        }
    }

    fun changeBri(brightness: Int) {
        viewModelScope.launch {
            _brightness.emit(brightness)
            launch {
                BleTDManager.setRGBBrightness(brightness)
            }
            launch {
                updateCurrentBrightness(brightness.toFloat() / 100)
            }
        }
    }

    /**
     * A null index clears the selection and sends no colour, but still turns run mode off; a
     * non-null index must lie within sendColor's eight entries or the lookup throws.
     */
    fun changeColorIndex(index: Int?) {
        viewModelScope.launch {
            _colorIndex.emit(index)
            _gifIndex.emit(index)
            _runOpen.emit(false)
            launch {
                index?.let {
                    // The index picks a preset from sendColor, sent with the MONOCHROME palette
                    // type.
                    val color = sendColor[it]
                    val red = color.toArgb() shr 16 and 0xff
                    val green = color.toArgb() shr 8 and 0xff
                    val blue = color.toArgb() shr 0 and 0xff
                    BleTDManager.setRGBColor(
                        red = red,
                        green = green,
                        blue = blue,
                        type = AppConstant.ELKPaletteType.MONOCHROME
                    )
                }
            }
            launch {
                index?.let { updateColorIndex(it) }
                updateRunOpen(false)
            }
        }
    }

    /**
     * Unlike the other modes, breath is toggled through BleTDManager.open with the BREATH lamp
     * type.
     */
    fun changeBreathOpen(open: Boolean) {
        viewModelScope.launch {
            _breathOpen.emit(open)
            _runOpen.emit(false)
            launch {
                BleTDManager.open(open, AppConstant.ELKLampType.BREATH)
            }
            launch {
                updateBreathOpen(open)
                updateRunOpen(false)
            }
        }
    }

    /**
     * Only switching on sends anything to the lamp, the RUNING scene; switching off just updates
     * the flows and helpers.
     */
    fun changeRunOpen(open: Boolean) {
        viewModelScope.launch {
            _runOpen.emit(open)
            _breathOpen.emit(false)
            launch {
                if (open) BleTDManager.setSymphonyScene(AppConstant.ELKSymphonyScene.RUNING)
            }
            launch {
                updateBreathOpen(false)
                updateRunOpen(open)
            }
        }
    }

    companion object {
        /**
         * Eight preset colours addressed by colour index 0 to 7.
         */
        val sendColor = listOf(
            Color(255, 100, 60),
            Color(255, 50, 255),
            Color(252, 171, 85),
            Color(255, 0, 200),
            Color(252, 170, 37),
            Color(255, 45, 5),
            Color(255, 40, 0),
            Color(255, 0, 71),
        )
    }
}
