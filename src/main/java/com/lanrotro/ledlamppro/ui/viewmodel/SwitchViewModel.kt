/*
 * Exposes three on/off flags as read-only state flows, each seeded once from the util getters when
 * the view model is created. Setters update a flow, and the RGB and "by" setters also pass the
 * value to the util update functions.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.util.curByOpen
import com.lanrotro.ledlamppro.util.curRgbOpen
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.updateByOpen
import com.lanrotro.ledlamppro.util.updateRgbOpen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SwitchViewModel : ViewModel() {

    private val _rgbOpen = MutableStateFlow(curRgbOpen())
    private val _byOpen = MutableStateFlow(curByOpen())
    private val _switchOpen = MutableStateFlow(currentIsOn())
    val rgbOpen = _rgbOpen.asStateFlow()
    val byOpen = _byOpen.asStateFlow()
    val switchOpen = _switchOpen.asStateFlow()

    fun setRgbOpen(open: Boolean) {
        viewModelScope.launch {
            // The emit and the update run as sibling coroutines, so their order is not fixed and
            // the flow may change before the update finishes.
            launch { _rgbOpen.emit(open) }
            launch { updateRgbOpen(open) }
        }
    }

    fun setByOpen(open: Boolean) {
        viewModelScope.launch {
            launch { _byOpen.emit(open) }
            launch { updateByOpen(open) }
        }
    }

    fun setSwitchOpen(open: Boolean) {
        viewModelScope.launch {
            // Unlike the other setters, no update function is called here, so only the flow
            // changes.
            launch { _switchOpen.emit(open) }
        }
    }
}
