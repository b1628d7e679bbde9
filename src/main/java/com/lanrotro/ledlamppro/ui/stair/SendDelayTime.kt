/*
 * Sends the delay seconds unchanged to the device as its off time.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.ble.BleTDManager

fun applyDelayTimeToDevice(second: Int) {
    BleTDManager.setOffTime(second)
}
