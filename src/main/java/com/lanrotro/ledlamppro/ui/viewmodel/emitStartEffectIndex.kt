/*
 * Publishes the start effect index through the view model's backing flow.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

internal suspend fun emitStartEffectIndex(viewModel: MainAuxiliaryEngineViewModel, index: Int) {
    viewModel._startEffectIndex.emit(index)
}
