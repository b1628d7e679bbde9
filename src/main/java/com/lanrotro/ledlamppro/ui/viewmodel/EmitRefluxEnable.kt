/*
 * Suspends until the reflux enable flag is emitted on the view model's flow.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

suspend fun MainAuxiliaryEngineViewModel.emitRefluxEnable(enable: Boolean) {
        _refluxEnable.emit(enable)
    }
