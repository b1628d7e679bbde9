/*
 * Stores brightness divided by 100 as a float, so 50 becomes 0.5.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateCurrentBrightness

fun applyBrightnessToScreen(brightness: Int) {
    updateCurrentBrightness(brightness.toFloat() / 100f)
}
