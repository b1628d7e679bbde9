/*
 * Holds the phone microphone screen's state as three StateFlows: open, sensitivity and mode index.
 * Each setter emits the new value to its flow first and then passes it on, either to BleTDManager
 * or to the stored sensitivity setting.
 */
package com.lanrotro.ledlamppro.ui.eave.rhythm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.util.currentPhoneMicSensitivity
import com.lanrotro.ledlamppro.util.updateCurrentPhoneMicSensitivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EavePhoneMicViewModel : ViewModel() {

    private val _open = MutableStateFlow(true)
    val open = _open.asStateFlow()

    /**
     * The stored sensitivity is a fraction that is scaled to a whole percent here, so 0.755
     * becomes 75 after truncation.
     */
    private val _sensitivity = MutableStateFlow((currentPhoneMicSensitivity() * 100).toInt())
    val sensitivity = _sensitivity.asStateFlow()

    private val _modeIndex = MutableStateFlow(0)
    val modeIndex = _modeIndex.asStateFlow()

    fun setOpen(open: Boolean) {
        viewModelScope.launch {
            _open.emit(open)
            if (open) {
                BleTDManager.setMicOpen(true)
            } else {
                BleTDManager.setMicOpen(false)
            }
        }
    }

    fun changeSens(sens: Int) {
        viewModelScope.launch {
            _sensitivity.emit(sens)
            // Converts the percent back to a fraction, so 75 is saved as 0.75.
            updateCurrentPhoneMicSensitivity(sens / 100f)
        }
    }

    fun changeMode(mode: Int) {
        viewModelScope.launch {
            _modeIndex.emit(mode)
            // The mode index is an offset from ENERGY_ONE's value, so index 0 selects that value
            // and index 2 selects the value two above it.
            BleTDManager.setSymphonyMicRhythmMode(AppConstant.ELKSymphonyMicRhythmMode.fromValue(AppConstant.ELKSymphonyMicRhythmMode.ENERGY_ONE.value + _modeIndex.value))
        }
    }

}
