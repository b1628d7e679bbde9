/*
 * Sends color as warm and 100 minus it as cold, so 30 gives 30 and 70.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.ble.BleTDManager

fun applyColorToDevice(color: Int) {
    val warm = color
    val cold = 100 - color
    BleTDManager.setStairWarmCold(warm, cold)
}
