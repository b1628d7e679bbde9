/*
 * Rebuilds the group recognition list from currentEngineGroupRecognitionArray, dropping any
 * entries not in it.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.util.currentEngineGroupRecognitionArray

internal fun refreshGroupRecognitionList(viewModel: MainAuxiliaryEngineViewModel) {
    viewModel.groupRecognitionList.clear()
    viewModel.groupRecognitionList.addAll(currentEngineGroupRecognitionArray())
}
