/*
 * Lets a subclass tell whether it may send data: isNeedSendData stays false until
 * scheduleDelay(100) fires after initData, which prevents early sends.
 */
package com.lanrotro.ledlamppro.ui.baseF

import androidx.databinding.ViewDataBinding
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.util.scheduleDelay

abstract class BaseCSLFragment<B : ViewDataBinding>(contentLayoutId: Int = 0) : EngineFragment<B>(contentLayoutId) {
    private var needSendData = false
    fun isNeedSendData() = needSendData
    override fun initData() {
        scheduleDelay(100){ needSendData = true }
    }
}
