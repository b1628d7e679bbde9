/*
 * Holds the motor screen's state (start check mode, preset index, position and speed) as read-only
 * StateFlows, seeded from stored values when the view model is created. Each setter launches child
 * coroutines that update the flow, save the value through the update helpers and send it through
 * BleTDManager. The step methods keep position within 0..100 before delegating to setPosition or
 * setPositionMany. Slider drags update the flow and stored value at once, but the Bluetooth call
 * is debounced through a main-looper Handler.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.util.curMotorPosition
import com.lanrotro.ledlamppro.util.curMotorSpeed
import com.lanrotro.ledlamppro.util.curMotorStartModeEnable
import com.lanrotro.ledlamppro.util.lineSequence
import com.lanrotro.ledlamppro.util.updateMotorPosition
import com.lanrotro.ledlamppro.util.updateMotorSpeed
import com.lanrotro.ledlamppro.util.updateMotorStartModeEnable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MotorViewModel : ViewModel() {

    private val _startCheckMode = MutableStateFlow<Boolean>(false)
    val startCheckMode = _startCheckMode.asStateFlow()

    /**
     * -1 means no preset has been picked; init does not restore it, so it stays -1 until
     * setPositionIndex runs.
     */
    private val _positionIndex = MutableStateFlow<Int>(-1) //預設-1
    val positionIndex = _positionIndex.asStateFlow()

    private val _position = MutableStateFlow<Int>(0)
    val position = _position.asStateFlow()

    private val _speed = MutableStateFlow<Int>(0)
    val speed = _speed.asStateFlow()

    /**
     * Presets chosen by index in setPositionIndex; an index outside 0..5 throws inside the
     * launched coroutine.
     */
    val positionList = listOf(0, 20, 40, 60, 80, 100)


    /**
     * This handler and the runnable below form one debounce shared by every callDebounced caller.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var debounceRunnable: Runnable? = null // 儲存防抖的 Runnable


    /**
     * Seeds from stored values so the UI shows the last saved state before any Bluetooth traffic.
     */
    init {
        _startCheckMode.value = curMotorStartModeEnable()
        _position.value = curMotorPosition()
        _speed.value = curMotorSpeed()

    }


    fun setStartCheckMode( start: Boolean){
        viewModelScope.launch {
            launch {
                _startCheckMode.emit(start)
                // true sends the "GBR" line sequence and false sends "RGB".
                if(start) BleTDManager.lineOrder(lineSequence("GBR"))
                else BleTDManager.lineOrder(lineSequence("RGB"))
            }
            launch {
                updateMotorStartModeEnable(start)
            }
        }
    }



    fun setPositionIndex(index: Int) {
        viewModelScope.launch {
            _positionIndex.emit(index) // 儲存索引
            setPosition(positionList[index])


        }
    }

    fun setPositionReduce(){
        viewModelScope.launch {

            if ( position.value > 0) {
                setPosition(position.value - 1)
            }


        }
    }

    /**
     * Clamps at 0: with position 5 and reduceValue 20 it calls setPositionMany(0); at 0 nothing is
     * sent.
     */
    fun setPositionReduceMany(reduceValue: Int) {
        viewModelScope.launch {
            if ( position.value > 0) {
                if(( position.value - reduceValue < 0)){
                    setPositionMany( 0)
                }
                else {
                    setPositionMany( position.value - reduceValue)
                }
            }
        }
    }

    fun setPositionAdd(){
        viewModelScope.launch {
            if ( position.value < 100) {
                setPosition( position.value + 1)
            }
        }
    }

    /**
     * Clamps at 100: with position 90 and addValue 20 it calls setPositionMany(100); at 100
     * nothing is sent.
     */
    fun setPositionAddMany(addValue: Int) {
        viewModelScope.launch {
            if ( position.value < 100) {
                if(( position.value + addValue > 100 )){
                    setPositionMany(100)
                }
                else {
                    setPositionMany(position.value + addValue)
                }
            }
        }
    }

    /**
     * Emits, saves and sends in separate child coroutines; there is no range check here, so
     * callers clamp first.
     */
    fun setPosition(position: Int) {
        viewModelScope.launch {
            launch {
                _position.emit(position)
            }
            launch {
                updateMotorPosition(position)
            }
            launch {
                BleTDManager.setPosition(position)
            }
        }
    }

    fun setPositionMany(position: Int) {
        viewModelScope.launch {
            launch {
                _position.emit(position)
            }
            launch {
                updateMotorPosition(position)
            }
            launch {
                BleTDManager.setPositionMany(position)
            }
        }
    }



    /**
     * While dragging, the flow and stored value follow every move, but setPosition runs only after
     * 200 ms without a new move, then emits and saves the same value again along with the
     * Bluetooth send.
     */
    fun setPositionFirSlide(position: Int) {
        // 取消舊的 debounce 任务
        viewModelScope.launch {
            launch {
                _position.emit(position)
            }
            launch {
                updateMotorPosition(position)
            }

            launch {
                callDebounced() {
                    setPosition(position)
                 }

            }


        }
    }

    /**
     * Removing the pending runnable before posting means that of calls less than delayMillis apart
     * only the last action runs, on the main thread.
     */
    fun callDebounced(delayMillis: Long = 200L, action: () -> Unit) {
        debounceRunnable?.let { handler.removeCallbacks(it) }
        debounceRunnable = Runnable { action() }
        handler.postDelayed(debounceRunnable!!, delayMillis)
    }



    /**
     * Speed is passed on without any range check.
     */
    fun setSpeed(speed: Int) {
        viewModelScope.launch {
            launch {
                _speed.emit(speed)
            }
            launch {
                updateMotorSpeed(speed)
            }
            launch {
                BleTDManager.setSpeed(speed)
            }
        }
    }



}
