package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.ble.BleTDManager

/**
 * Passes the value through unchanged; there is no range check or scaling here.
 */
fun applyBrightnessToDevice(brightness: Int) {
    // Send setBrightness command to device
    BleTDManager.setBrightness(brightness)
}
