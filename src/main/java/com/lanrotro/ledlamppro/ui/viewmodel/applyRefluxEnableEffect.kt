/*
 * Reads startEffectIndex and picks one of three fixed flag patterns. applyStartEffectColor sends
 * the same patterns, so the two must be changed together.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.ble.BleTDManager

// Resends the point colors of the current start effect with the new reflux flag.
internal fun applyRefluxEnableEffect(viewModel: MainAuxiliaryEngineViewModel, isEnable: Boolean) {
    // An index other than 0, 1 or 2 sends nothing.
    when (viewModel.startEffectIndex.value) {
        // Index 0 sets the fourth and fifth flags. In every branch, reflux goes in the seventh
        // slot.
        0 -> BleTDManager.setEngineGroupPointColor(
            false,
            false,
            false,
            true,
            true,
            false,
            isEnable,
            false
        )

        1 -> BleTDManager.setEngineGroupPointColor(
            false,
            false,
            false,
            false,
            false,
            true,
            isEnable,
            false
        )

        2 -> BleTDManager.setEngineGroupPointColor(
            false,
            false,
            false,
            false,
            false,
            false,
            isEnable,
            true
        )
    }
}
