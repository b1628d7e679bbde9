/*
 * Takes the start effect index as an argument, where applyRefluxEnableEffect reads it from the
 * view model. The reflux flag comes from refluxEnable.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.ble.BleTDManager

// Sends the point colors of the chosen start effect, keeping the current reflux flag.
internal fun applyStartEffectColor(viewModel: MainAuxiliaryEngineViewModel, index: Int) {
    // Indices outside 0..2 send nothing. For example, index 2 sets only the last flag besides
    // reflux.
    when (index) {
        0 -> BleTDManager.setEngineGroupPointColor(
            false,
            false,
            false,
            true,
            true,
            false,
            viewModel.refluxEnable.value,
            false
        )

        // Index 1 sets only the sixth flag besides reflux.
        1 -> BleTDManager.setEngineGroupPointColor(
            false,
            false,
            false,
            false,
            false,
            true,
            viewModel.refluxEnable.value,
            false
        )

        2 -> BleTDManager.setEngineGroupPointColor(
            false,
            false,
            false,
            false,
            false,
            false,
            viewModel.refluxEnable.value,
            true
        )
    }
}
