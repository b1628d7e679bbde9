/*
 * Holds the state for an eave lamp palette screen: brightness as a 0–100 percent, the selected
 * color, the current palette index, a Compose-observable color list, a switch flag and one-shot
 * tip messages. Init loads the saved colors and selects the first one. Color and brightness
 * actions update the flows and send RGB channels or brightness through BleTDManager. Adding and
 * deleting persist the whole list with setEaveColorList, or emit a tip string once the size limits
 * are reached.
 */
package com.lanrotro.ledlamppro.ui.eave.palette

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.util.curEaveColorList
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.setEaveColorList
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EavePaletteViewModel : ViewModel() {

    /**
     * Lazy because _message is declared further down; property initializers run in order, so an
     * eager read here would find it still null.
     */
    val message: SharedFlow<String> by lazy { _message.asSharedFlow() }

    /**
     * The stored brightness is a 0–1 fraction, so 0.75 starts the flow at 75.
     */
    val brightness = MutableStateFlow((currentBrightness() * 100).toInt())

    val selectColor = MutableStateFlow(Color.Red)

    val curIndex = MutableStateFlow(0)

    val colorList = mutableStateListOf<Int>()

    val switchOpen = MutableStateFlow(true)

    private val _message = MutableSharedFlow<String>()

    init {
        colorList.addAll(curEaveColorList().toMutableList())
        if (colorList.isNotEmpty()) {
            selectColor.value = Color(colorList[0])
        }
    }

    fun changeSwitch(open: Boolean) {
        viewModelScope.launch {
            switchOpen.emit(open)
        }
    }

    /**
     * The three child coroutines are independent, so the shown value, the stored fraction and the
     * device command have no fixed order among them.
     */
    fun changeBri(newBrightness: Int) {
        viewModelScope.launch {
            launch {
                brightness.emit(newBrightness)
            }
            launch {
                updateCurrentBrightness(newBrightness.toFloat() / 100)
            }
            launch {
                BleTDManager.setRGBBrightness(newBrightness)
            }
        }
    }

    /**
     * Updates only the shown value, without storing it or sending it to the lamp.
     */
    fun showBrightness(newBrightness: Int) {
        viewModelScope.launch {
            launch {
                brightness.emit(newBrightness)
            }
        }
    }

    fun setCurColor(color: Color) {
        viewModelScope.launch {
            launch {
                selectColor.emit(color)
            }
            launch {
                // Split the ARGB value into its red, green and blue channels
                BleTDManager.setRGBColor(
                    (color.toArgb() shr 16) and 0xFF,
                    (color.toArgb() shr 8) and 0xFF,
                    color.toArgb() and 0xFF
                )
            }
        }
    }

    /**
     * The index must lie inside colorList, or both children throw IndexOutOfBoundsException.
     */
    fun changeIndex(index: Int) {
        viewModelScope.launch {
            launch {
                curIndex.emit(index)
                selectColor.emit(Color(colorList[index]))
            }
            launch {
                // For example 0xFF00FF80 sends red 0, green 255, blue 128.
                val color = colorList[index]
                BleTDManager.setRGBColor(
                    (color shr 16) and 0xFF,
                    (color shr 8) and 0xFF,
                    color and 0xFF
                )
            }
        }
    }

    fun addColor() {
        viewModelScope.launch {
            // The palette holds at most 20 colors
            if (colorList.size == 20) {
                _message.emit(string(R.string.lamp_light_add_color_number_tip))
            } else {
                colorList.add(selectColor.value.toArgb())
                // The new entry becomes current; selectColor already holds its color.
                curIndex.emit(colorList.size - 1)
                setEaveColorList(colorList.toList())
            }
        }
    }

    fun delete(index: Int) {
        viewModelScope.launch {
            // The palette keeps at least 7 colors
            if (colorList.size == 7) {
                _message.emit(string(R.string.lamp_light_delete_color_number_tip))
            } else {
                colorList.removeAt(index)
                // Removing the last entry clamps the index, so deleting index 9 from ten colors
                // moves curIndex to 8.
                if (curIndex.value >= colorList.size) {
                    curIndex.emit(colorList.size - 1)
                }
                setEaveColorList(colorList.toList())
            }
        }
    }

}
