/*
 * Holds TV light strip state for the UI as StateFlows: on/off, clockwise direction, total point
 * count and a five-entry point list. On creation it loads stored values from the curTv properties.
 * setSwitch and setPoint update the flows, store the values and send BLE commands through
 * BleTDManager at the same time. preview only sends a command. refreshPoint and refreshSwitch only
 * overwrite the flows, without storing or sending.
 */
package com.lanrotro.ledlamppro.ui.palette

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.curTvClockwise
import com.lanrotro.ledlamppro.util.curTvOpen
import com.lanrotro.ledlamppro.util.curTvPointList
import com.lanrotro.ledlamppro.util.curTvTotalPoint
import com.lanrotro.ledlamppro.util.setTvClockwise
import com.lanrotro.ledlamppro.util.setTvOpen
import com.lanrotro.ledlamppro.util.setTvPointList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TvLightViewModel : ViewModel() {

    private val _open = MutableStateFlow(false)
    val open: StateFlow<Boolean> get() = _open.asStateFlow()
    private val _clockwise = MutableStateFlow(true)
    val clockwise: StateFlow<Boolean> get() = _clockwise.asStateFlow()
    private val _totalPoint = MutableStateFlow(250)
    val totalPoint: StateFlow<Int> get() = _totalPoint.asStateFlow()
    private val initPoint = 5
    /**
     * These defaults, like closed, clockwise and 250 points, are what collectors see until the
     * init coroutine emits the stored values.
     */
    private val _pointList = MutableStateFlow(listOf(initPoint, initPoint, initPoint, initPoint, initPoint))
    val pointList: StateFlow<List<Int>> get() = _pointList.asStateFlow()

    init {
        viewModelScope.launch {
            _clockwise.emit(curTvClockwise)
            _open.emit(curTvOpen)
            _pointList.emit(curTvPointList)
            _totalPoint.emit(curTvTotalPoint)
        }
    }

    fun setSwitch(open: Boolean) {
        viewModelScope.launch {
            _open.emit(open)
            // The device command and the storage write run as separate child coroutines, so the
            // flow updates first and neither waits on the other.
            launch {
                BleTDManager.tvOpen(open)
            } // 此时不用等待

            launch {
                open.setTvOpen() // 此时不用等待
            }
        }
    }

    fun preview(clockwise: Boolean, pointList: List<Int>) {
        viewModelScope.launch {
            // Passing true here marks a preview, while setPoint passes false; nothing is stored or
            // emitted, so setPoint is needed to keep the choice.
            BleTDManager.setTvPoints(true, clockwise, pointList)
        }
    }

    fun setPoint(clockwise: Boolean, pointList: List<Int>) {
        viewModelScope.launch {
            // These three children run concurrently, with no set order between the flow update,
            // the storage write and the BLE command.
            launch {
                _clockwise.emit(clockwise)
                _pointList.emit(pointList)
            }

            launch {
                clockwise.setTvClockwise() // 此时不用等待
                pointList.setTvPointList() // 此时不用等待
            }

            launch {
                BleTDManager.setTvPoints(
                        false,
                        clockwise,
                        pointList,
                )
            }
        }
    }

    fun requestDeviceData() {
        viewModelScope.launch {
            // The switch query waits three timer delays and the point query four more; with a 100
            // ms delay they go out at 300 ms and 700 ms.
            delay(LPBleHelper.delayExecuteTimeForTimer() * 3)
            BleTDManager.getTvSwitch()
            delay(LPBleHelper.delayExecuteTimeForTimer() * 4)
            BleTDManager.getTvPoint()
        }
    }

    fun refreshPoint(totalPoint: Int, pointList: List<Int>) {
        // Plain assignment takes effect at once without a coroutine, and the copied list keeps the
        // flow from holding the caller's list.
        this._totalPoint.value = totalPoint
        this._pointList.value = pointList.toMutableList()
    }

    fun refreshSwitch(open: Boolean) {
        // Unlike refreshPoint, the update is emitted in a coroutine, so it may land after this
        // call returns.
        viewModelScope.launch { this@TvLightViewModel._open.emit(open) }
    }
}
