/*
 * Sends the mode's Int value, not the enum, to BleTDManager.setWorkMode.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.ble.BleTDManager

internal suspend fun applyWorkModeToDevice(workMode: StairLampWorkMode) {
    BleTDManager.setWorkMode(workMode.value)
}
