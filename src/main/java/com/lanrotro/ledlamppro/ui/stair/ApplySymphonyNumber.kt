package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateSymphonyPoints

fun applySymphonyNumber(number: Int) {
    // Stores the same number that sendNumber sends, with no conversion.
    updateSymphonyPoints(number)
}
