/*
 * Emits the given color into the view model's _flowColor flow.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

class SetFlowColorEmit(private val model: MainAuxiliaryEngineViewModel, private val color: Int) {
    suspend operator fun invoke() {
        model._flowColor.emit(color)
    }
}
