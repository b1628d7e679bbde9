/*
 * Splits an ARGB color into its red, green and blue channels and sends them over BLE with the view
 * model's current flow-color enable flag.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import android.graphics.Color
import com.lanrotro.ledlamppro.ble.BleTDManager

class SetFlowColorBle(private val color: Int, private val model: MainAuxiliaryEngineViewModel) {
    suspend operator fun invoke() {
        // Alpha is dropped, so 0xFF336699 sends 51, 102, 153.
        BleTDManager.setEngineFlowColor(
            Color.red(color),
            Color.green(color),
            Color.blue(color),
            model.flowColorEnable.value
        )
    }
}
