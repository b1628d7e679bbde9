/*
 * Suspends until the given reflux color is emitted on the view model's flow.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

suspend fun MainAuxiliaryEngineViewModel.emitRefluxColor(color: Int) {
        _refluxColor.emit(color)
    }
