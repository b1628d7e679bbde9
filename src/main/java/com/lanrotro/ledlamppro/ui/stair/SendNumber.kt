/*
 * Sends the number unchanged to the device as the stair point.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.ble.BleTDManager

fun applyNumberToDevice(number: Int) {
    BleTDManager.setStairPoint(number)
}
