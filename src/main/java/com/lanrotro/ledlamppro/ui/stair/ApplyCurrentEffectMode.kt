package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateMode

fun applyCurrentEffectMode(effectMode: StairLampMode) {
    // Stores the same value field that sendEffectMode sends.
    updateMode(effectMode.value)
}
