/*
 * Starts applyGroupRecognition in a new coroutine on the receiver scope and returns without
 * waiting for it.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.settingGroupRecognition(viewModel: MainAuxiliaryEngineViewModel, index: Int, groupNum: Int) {
    launch {
        applyGroupRecognition(viewModel, index, groupNum)
    }
}
