/*
 * Holds the flowing-effect screen's brightness, speed and selected mode as read-only StateFlows,
 * seeding brightness and mode from stored values. Mode and on/off changes go to the lamp through
 * BleTDManager, each call pairing the new value with the other's current one. Setters run their
 * steps as separate child coroutines.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.util.curFlowingSwitch
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import com.lanrotro.ledlamppro.util.updateFlowingSwitch

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FlowingViewModel: ViewModel() {
    /**
     * On/off flag kept only in memory; initSwitch sets it without sending anything, while
     * setSwitch also sends it.
     */
    private var switch_: Boolean = false


    /**
     * Stored brightness is a 0–1 fraction shown here as a percent, e.g. 0.5 becomes 50.
     */
    private val _brightness = MutableStateFlow((currentBrightness()*100).toInt())
    val brightness: StateFlow<Int> = _brightness.asStateFlow()

    /**
     * Starts at 100 on each creation; setSpeed neither stores nor sends it.
     */
    private val _speed = MutableStateFlow(100)
    val speed: StateFlow<Int> = _speed.asStateFlow()

    private val _flowingSwitch = MutableStateFlow(curFlowingSwitch())
    val flowingSwitch: StateFlow<Int> = _flowingSwitch.asStateFlow()

    fun initSwitch(open: Boolean) {
        viewModelScope.launch {
            launch {
                switch_ = open
            }
        }
    }


    fun setSwitch(open: Boolean) {
        viewModelScope.launch {
            launch {
                switch_ = open
            }

            launch {
                BleTDManager.setFlowingSwitchType(open, flowingSwitch.value)
            }
        }
    }

    fun setBrightness(value: Int) {
        viewModelScope.launch {
            launch {
                _brightness.emit(value)
            }

            launch {
                // Converts back to the stored fraction, e.g. 75 becomes 0.75.
                updateCurrentBrightness(value.toFloat()/100)
            }
        }
    }


    fun setSpeed(value: Int) {
        viewModelScope.launch {
            launch {
                _speed.emit(value)
            }
        }
    }

    fun setFlowingSwitch(value: Int) {
        viewModelScope.launch {
            launch {
                _flowingSwitch.emit(value)
            }

            launch {
                updateFlowingSwitch(value)
            }


            launch {
                BleTDManager.setFlowingSwitchType(switch_, value)
            }
        }
    }
}
