/*
 * Sends a reflux color to the BLE manager as separate channels plus the current enable flag.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import android.graphics.Color
import com.lanrotro.ledlamppro.ble.BleTDManager

fun MainAuxiliaryEngineViewModel.syncRefluxColor(color: Int) {
        // Alpha is dropped, so 0xFF336699 goes out as red 51, green 102 and blue 153.
        BleTDManager.setEngineRefluxColor(
            Color.red(color),
            Color.green(color),
            Color.blue(color),
            refluxColorEnable.value
        )
    }
