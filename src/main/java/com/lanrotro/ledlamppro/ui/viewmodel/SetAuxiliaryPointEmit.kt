/*
 * Emits the given point into the view model's _auxiliaryPoint flow.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

class SetAuxiliaryPointEmit(private val model: MainAuxiliaryEngineViewModel, private val point: Int) {
    suspend operator fun invoke() {
        model._auxiliaryPoint.emit(point)
    }
}
