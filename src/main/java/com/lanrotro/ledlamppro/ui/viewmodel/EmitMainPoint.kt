/*
 * Suspends until the given main point is emitted on the view model's flow.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

suspend fun MainAuxiliaryEngineViewModel.emitMainPoint(point: Int) {
        _mainPoint.emit(point)
    }
