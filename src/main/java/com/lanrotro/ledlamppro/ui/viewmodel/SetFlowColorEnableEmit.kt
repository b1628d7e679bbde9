/*
 * Emits the given enable flag into the view model's _flowColorEnable flow.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

class SetFlowColorEnableEmit(private val model: MainAuxiliaryEngineViewModel, private val enable: Boolean) {
    suspend operator fun invoke() {
        model._flowColorEnable.emit(enable)
    }
}
