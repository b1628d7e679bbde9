/*
 * Suspends until the reflux color enable flag is emitted on the view model's flow.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

suspend fun MainAuxiliaryEngineViewModel.emitRefluxColorEnable(enable: Boolean) {
        _refluxColorEnable.emit(enable)
    }
