package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateSymphonyPoints

fun applyNumberToScreen(number: Int) {
    // Stores the same number that applyNumberToDevice sends, with no conversion.
    updateSymphonyPoints(number)
}
