/*
 * Holds the UI state for the main/auxiliary engine screen as StateFlows, each seeded once from its
 * curEngine* value when the view model is built. Each setter launches a coroutine in
 * viewModelScope whose children run side by side: one child assigns the backing flow, and the
 * others hand the same value to outside helpers, some of which receive this view model. The new
 * value therefore appears in the flow only when that child runs, not when the setter returns. An
 * exception in any child cancels its siblings.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.database.ELKEngineGroupRecognition
import com.lanrotro.ledlamppro.util.curEngineAuxiliaryPoint
import com.lanrotro.ledlamppro.util.curEngineFlowColor
import com.lanrotro.ledlamppro.util.curEngineFlowColorEnable
import com.lanrotro.ledlamppro.util.curEngineMainPoint
import com.lanrotro.ledlamppro.util.curEngineRefluxColor
import com.lanrotro.ledlamppro.util.curEngineRefluxColorEnable
import com.lanrotro.ledlamppro.util.curEngineRefluxEnable
import com.lanrotro.ledlamppro.util.curEngineStartEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// 主机辅机引擎ViewModel。管理主/辅机功能的UI状态
class MainAuxiliaryEngineViewModel : ViewModel() {

    /**
     * The backing flows are internal, so any code in the module can write them, while observers
     * only get the read-only StateFlow views.
     */
    internal val _startEffectIndex = MutableStateFlow(curEngineStartEffect())
    val startEffectIndex: StateFlow<Int> = _startEffectIndex.asStateFlow()

    internal val _flowColor = MutableStateFlow(curEngineFlowColor())
    val flowColor: StateFlow<Int> = _flowColor.asStateFlow()

    internal val _flowColorEnable = MutableStateFlow(curEngineFlowColorEnable())
    val flowColorEnable: StateFlow<Boolean> = _flowColorEnable.asStateFlow()

    internal val _refluxColor = MutableStateFlow(curEngineRefluxColor())
    val refluxColor: StateFlow<Int> = _refluxColor.asStateFlow()

    internal val _refluxColorEnable = MutableStateFlow(curEngineRefluxColorEnable())
    val refluxColorEnable: StateFlow<Boolean> = _refluxColorEnable.asStateFlow()

    internal val _refluxEnable = MutableStateFlow(curEngineRefluxEnable())
    val refluxEnable: StateFlow<Boolean> = _refluxEnable.asStateFlow()

    internal val _mainPoint = MutableStateFlow(curEngineMainPoint())
    val mainPoint: StateFlow<Int> = _mainPoint.asStateFlow()

    internal val _auxiliaryPoint = MutableStateFlow(curEngineAuxiliaryPoint())
    val auxiliaryPoint: StateFlow<Int> = _auxiliaryPoint.asStateFlow()

    /**
     * Starts at -1 instead of a stored curEngine* value, so it reads -1 until setGroupRecognition
     * is first called.
     */
    internal val _groupRecognition = MutableStateFlow(-1)
    val groupRecognition: StateFlow<Int> = _groupRecognition.asStateFlow()

    /**
     * Compose snapshot list, so UI that reads it recomposes when it changes; it starts empty, and
     * no code in this class adds to it directly.
     */
    val groupRecognitionList = mutableStateListOf<ELKEngineGroupRecognition>()

    // 写入开场效果索引
    fun setStartEffectIndex(index: Int) {
        viewModelScope.launch {
            // The three children are independent, so the helper calls may run before or after the
            // flow update.
            launch { _startEffectIndex.value = index }
            launch { applyStartEffectColor(this@MainAuxiliaryEngineViewModel, index) }
            launch { pushEngineStartEffect(index) }
        }
    }

    // 写入流水颜色编号
    fun setFlowColor(color: Int) {
        viewModelScope.launch {
            launch { _flowColor.value = color }
            launch { SetFlowColorBle(color, this@MainAuxiliaryEngineViewModel)() }
            launch { SetFlowColorUpdate(color)() }
        }
    }

    // 写入流水颜色使能值
    fun setFlowColorEnable(enable: Boolean) {
        viewModelScope.launch {
            launch { _flowColorEnable.value = enable }
            // The two calls in this child run in order. flowColor.value is read only after the
            // first call finishes, so it holds whatever colour the flow has at that moment, which
            // may come from a newer setFlowColor call.
            launch { SetFlowColorEnableUpdate(enable)(); SetFlowColorBle(flowColor.value, this@MainAuxiliaryEngineViewModel)() }
        }
    }

    // 写入回流颜色编号
    fun setRefluxColor(color: Int) {
        viewModelScope.launch {
            launch { _refluxColor.value = color }
            launch { syncRefluxColor(color) }
            launch { pushRefluxColorToEngine(color) }
        }
    }

    // 写入回流颜色使能值
    fun setRefluxColorEnable(enable: Boolean) {
        viewModelScope.launch {
            launch { _refluxColorEnable.value = enable }
            // This follows the same pattern as setFlowColorEnable: the enable value is pushed
            // first, and then the current reflux colour is synced again.
            launch { pushRefluxColorEnable(enable); syncRefluxColor(refluxColor.value) }
        }
    }

    // 写入回流使能开关
    fun setRefluxEnable(enable: Boolean) {
        viewModelScope.launch {
            launch { _refluxEnable.value = enable }
            launch { pushRefluxEnable(enable) }
            launch { applyRefluxEnableEffect(this@MainAuxiliaryEngineViewModel, enable) }
        }
    }

    // 写入主机点数
    fun setMainPoint(point: Int) {
        viewModelScope.launch {
            launch { _mainPoint.value = point }
            launch { syncAuxiliaryPointColor(point) }
            launch { pushMainPointToEngine(point) }
        }
    }

    // 写入辅机点数
    fun setAuxiliaryPoint(point: Int) {
        viewModelScope.launch {
            launch { _auxiliaryPoint.value = point }
            launch { SetAuxiliaryPointColor(this@MainAuxiliaryEngineViewModel, point)() }
            launch { SetAuxiliaryPointUpdate(point)() }
        }
    }

    // 写入群组识别编号
    fun setGroupRecognition(index: Int) {
        viewModelScope.launch {
            launch { _groupRecognition.value = index }
            // Only one helper runs alongside the flow update here, where the other setters run
            // two.
            launch { SetGroupRecognitionBle(index)() }
        }
    }

    // 刷新群组识别列表
    fun updateGroupRecognitionList() {
        viewModelScope.launch {
            // There is only a single child launch, so this behaves the same as calling the helper
            // directly in the outer coroutine.
            launch { refreshGroupRecognitionList(this@MainAuxiliaryEngineViewModel) }
        }
    }

    // 设置指定位置的群组识别编号
    fun settingGroupRecognition(index: Int, group: Int) {
        viewModelScope.launch {
            // The helper is called directly in the launched coroutine, with no child launches. No
            // flow is assigned here, so any state change is left to the helper.
            applyGroupRecognition(this@MainAuxiliaryEngineViewModel, index, group)
        }
    }

}
