/*
 * Passes the speed unchanged to BleTDManager.setSpeed, with no range check here.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.ble.BleTDManager

internal suspend fun applySpeedToDevice(speed: Int) {
    BleTDManager.setSpeed(speed)
}
