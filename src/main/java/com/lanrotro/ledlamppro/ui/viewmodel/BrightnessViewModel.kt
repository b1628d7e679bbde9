/*
 * Keeps a percent brightness in a StateFlow for observers and passes each new value to the
 * brightness utilities.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BrightnessViewModel : ViewModel() {
    /**
     * Scaled by 100 and truncated, so 0.456 becomes 45.
     */
    private val _brightness = MutableStateFlow((currentBrightness() * 100).toInt())
    val brightness: StateFlow<Int> = _brightness.asStateFlow()

    /**
     * The emit and the update run as sibling coroutines with no set order, and 45 is passed as
     * 0.45.
     */
    fun setBrightness(value: Int) {
        viewModelScope.launch {
            launch {
                _brightness.emit(value)
            }
            launch {
                updateCurrentBrightness(value.toFloat() / 100)
            }
        }
    }
}
