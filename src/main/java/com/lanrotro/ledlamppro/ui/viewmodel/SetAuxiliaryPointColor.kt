/*
 * Sends a point-color command over BLE that pairs the view model's current main point value with
 * the auxiliary point given at construction.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.ble.BleTDManager

class SetAuxiliaryPointColor(private val model: MainAuxiliaryEngineViewModel, private val point: Int) {
    suspend operator fun invoke() {
        BleTDManager.setEngineGroupPointColor(
            model.mainPoint.value,
            point
        )
    }
}
