/*
 * Stores color divided by 100 as a double, so 30 becomes 0.3.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateCurrentWYValue

fun applyColorToScreen(color: Int) {
    updateCurrentWYValue(color.toDouble() / 100, false)
}
