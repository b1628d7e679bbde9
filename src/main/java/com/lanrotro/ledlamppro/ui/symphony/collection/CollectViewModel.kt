/*
 * Keeps two integer StateFlows for the collect screen: collectTime, seeded from
 * curCollectModeTime(), and lastCollectTime, which starts at 1. setTime publishes the new value
 * and also passes it to updateCollectModeTime; setLastCollectTime only publishes.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.util.curCollectModeTime
import com.lanrotro.ledlamppro.util.updateCollectModeTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CollectViewModel : ViewModel() {
    // 私有StateFlow
    private val _collectTime = MutableStateFlow(curCollectModeTime())
    private val _lastCollectTime = MutableStateFlow(1)
    // 公开StateFlow（不可变）
    val collectTime: StateFlow<Int> = _collectTime.asStateFlow()
    val lastCollectTime: StateFlow<Int> = _lastCollectTime.asStateFlow()

    fun setTime(time: Int) {
        // 在协程中更新
        viewModelScope.launch {
            // The two child coroutines run independently, so collectors may see the new time
            // before updateCollectModeTime has finished.
            launch {
                _collectTime.emit(time) // 使用emit而不是value
            }
            launch {
                updateCollectModeTime(time)
            }
        }
    }

    fun setLastCollectTime(time: Int) {
        // 在协程中更新
        viewModelScope.launch {
            launch {
                _lastCollectTime.emit(time) // 使用emit而不是value
            }
        }
    }

}
