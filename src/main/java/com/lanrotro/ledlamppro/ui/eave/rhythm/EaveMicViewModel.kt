/*
 * Keeps the microphone rhythm screen's state in three StateFlows: an open flag, a sensitivity
 * integer and a mode index. Each setter runs in viewModelScope, emits the new value first and then
 * sends the matching command through BleTDManager. Sensitivity is saved as a fraction but exposed
 * as that fraction times 100.
 */
package com.lanrotro.ledlamppro.ui.eave.rhythm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.AppConstant.ELKSymphonyMicRhythmMode
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.util.currentDeviceMicSensitivity
import com.lanrotro.ledlamppro.util.updateCurrentDeviceMicSensitivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EaveMicViewModel : ViewModel() {
    private val _open = MutableStateFlow(true)
    /**
     * toInt truncates toward zero, so a stored 0.456 starts as 45.
     */
    private val _sensitivity = MutableStateFlow((currentDeviceMicSensitivity() * 100).toInt())
    private val _modeIndex = MutableStateFlow(0)
    val open: StateFlow<Boolean> get() = _open.asStateFlow()
    val sensitivity: StateFlow<Int> get() = _sensitivity.asStateFlow()
    val modeIndex: StateFlow<Int> get() = _modeIndex.asStateFlow()

    fun setOpen(open: Boolean) {
        viewModelScope.launch {
            _open.emit(open)
            // Opening sends no separate open command; it resends the rhythm mode for the current
            // modeIndex. Closing sends setMicOpen(false).
            if (open) {
                val rhythmMode = ELKSymphonyMicRhythmMode.fromValue(
                    (ELKSymphonyMicRhythmMode.ENERGY_ONE.value + _modeIndex.value)
                )
                BleTDManager.setSymphonyMicRhythmMode(rhythmMode)
            } else BleTDManager.setMicOpen(false)
        }
    }

    fun changeSens(sens: Int) {
        viewModelScope.launch {
            _sensitivity.emit(sens)
            updateCurrentDeviceMicSensitivity(sens / 100f)
            BleTDManager.sens(sens)
        }
    }

    fun changeMode(mode: Int) {
        viewModelScope.launch {
            _modeIndex.emit(mode)
            // The index is an offset from ENERGY_ONE, so mode 2 asks fromValue for
            // ENERGY_ONE.value + 2.
            val rhythmMode = ELKSymphonyMicRhythmMode.fromValue(
                (ELKSymphonyMicRhythmMode.ENERGY_ONE.value + mode)
            )
            BleTDManager.setSymphonyMicRhythmMode(rhythmMode)
        }
    }
}
