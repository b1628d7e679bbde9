/*
 * Holds the state for a three-level mode picker, plus speed, brightness and an on/off switch, and
 * exposes each as a read-only StateFlow. On creation it loads the stored speed and brightness.
 * Speed and brightness changes update the flow, persist the value and send it over BLE. Choosing a
 * level resets the deeper levels to 0. Picking a level-3 item looks it up through the current
 * level-1 and level-2 indices, publishes its command and animation, and sends the command to the
 * device.
 */
package com.lanrotro.ledlamppro.ui.eave.mode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.EaveHomeAnimation
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.currentSpeed
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import com.lanrotro.ledlamppro.util.updateCurrentSpeed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EaveModeViewModel : ViewModel() {

    private val _curIndexL1 = MutableStateFlow(0)
    private val _curIndexL2 = MutableStateFlow(0)
    private val _curIndexL3 = MutableStateFlow(0)
    val curIndexL1: StateFlow<Int> get() = _curIndexL1.asStateFlow()
    val curIndexL2: StateFlow<Int> get() = _curIndexL2.asStateFlow()
    val curIndexL3: StateFlow<Int> get() = _curIndexL3.asStateFlow()

    private val _speed = MutableStateFlow(100)
    private val _brightness = MutableStateFlow(100)
    val speed: StateFlow<Int> get() = _speed.asStateFlow()
    val brightness: StateFlow<Int> get() = _brightness.asStateFlow()

    private val _curCmd = MutableStateFlow<Int?>(null)
    private val _curAnimation = MutableStateFlow<EaveHomeAnimation?>(null)
    val curCmd: StateFlow<Int?> get() = _curCmd.asStateFlow()
    val curAnimation: StateFlow<EaveHomeAnimation?> get() = _curAnimation.asStateFlow()

    private val _switchOpen = MutableStateFlow(true)
    val switchOpen: StateFlow<Boolean> get() = _switchOpen.asStateFlow()

    init {
        viewModelScope.launch {
            _speed.emit(currentSpeed())
            // Brightness is stored as a fraction and scaled to 0–100 here, so 0.5 becomes 50;
            // toInt truncates, so 0.257 gives 25.
            _brightness.emit((currentBrightness() * 100).toInt())
        }
    }

    fun changeSwitch(open: Boolean){
        viewModelScope.launch {
            _switchOpen.emit(open)
        }
    }

    fun changeSpeed(speed: Int) {
        viewModelScope.launch {
            // The three child coroutines run concurrently, so no order holds among the emit, the
            // persist and the BLE send.
            launch {  _speed.emit(speed) }
            launch { updateCurrentSpeed(speed) }
            launch { BleTDManager.setSpeed(speed) }
        }
    }

    fun changeBri(brightness: Int) {
        viewModelScope.launch {
            launch {  _brightness.emit(brightness) }
            // Inverse of the scaling in init: 75 is stored as 0.75.
            launch { updateCurrentBrightness(brightness / 100f) }
            launch { BleTDManager.setBrightness(brightness) }
        }
    }

    /**
     * Changes only the displayed value; nothing is persisted or sent to the device.
     */
    fun showBrightness(brightness: Int) {
        viewModelScope.launch {
            launch {  _brightness.emit(brightness) }
        }
    }

    fun changeIndexL1(index: Int) {
        viewModelScope.launch {
            _curIndexL1.emit(index)
            // Deeper indices go back to 0 so they point into the newly chosen parent's lists.
            _curIndexL2.emit(0)
            _curIndexL3.emit(0)
        }
    }

    fun changeIndexL2(index: Int) {
        viewModelScope.launch {
            _curIndexL2.emit(index)
            _curIndexL3.emit(0)
        }
    }

    fun changeIndexL3(index: Int) {
        viewModelScope.launch {
            // Uses the level-1 and level-2 indices current when this runs; an index outside any of
            // the lists makes the lookup throw.
            val item = EaveModeUtils.list[curIndexL1.value].modeList[curIndexL2.value].modeList[index]
            // Grouping the three emits keeps index, command and animation published in that order,
            // while the BLE send runs alongside.
            launch {
                _curIndexL3.emit(index)
                _curCmd.emit(item.cmd)
                _curAnimation.emit(item.eaveHomeAnimation)
            }
            launch { BleTDManager.setSymphonyMode(item.cmd) }
        }
    }
}
