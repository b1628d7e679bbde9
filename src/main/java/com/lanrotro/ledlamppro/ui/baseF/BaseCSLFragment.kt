package com.lanrotro.ledlamppro.ui.baseF

import androidx.databinding.ViewDataBinding
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.util.scheduleDelay

abstract class BaseCSLFragment<B : ViewDataBinding>(contentLayoutId: Int = 0) : EngineFragment<B>(contentLayoutId) {
    var isNeedSendData = false
    override fun initData() {
        // isNeedSendData stays false until 100 has passed on the scheduleDelay timer after
        // initData runs.
        scheduleDelay(100){ isNeedSendData = true }
    }
}
