package com.lanrotro.ledlamppro.ui.viewmodel

import com.lanrotro.ledlamppro.ble.BleTDManager

/**
 * Takes the raw zero-based selection, so index 0 reaches the device as 1.
 */
class SetGroupRecognitionBle(private val index: Int) {
    suspend operator fun invoke() {
        // The selection index is zero-based; the value sent is one higher
        BleTDManager.setEngineGroupRecognition(index + 1)
    }
}
