/*
 * Emits the zero-based selection index into _groupRecognition, not the one-higher value that goes
 * over BLE.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

class SetGroupRecognitionEmit(private val model: MainAuxiliaryEngineViewModel, private val index: Int) {
    suspend operator fun invoke() {
        model._groupRecognition.emit(index)
    }
}
