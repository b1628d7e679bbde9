/*
 * Converts the mode's line with lineSequence and sends that result as the line order.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.util.lineSequence

fun applyLineOrderModeToDevice(lineOrderMode: LineOrderMode) {
    val lineState = lineSequence(lineOrderMode.line)
    BleTDManager.lineOrder(lineState)
}
