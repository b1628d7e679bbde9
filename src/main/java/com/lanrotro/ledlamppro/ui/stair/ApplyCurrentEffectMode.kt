package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateMode

fun applyEffectModeToScreen(effectMode: StairLampMode) {
    // Stores the same value field that applyEffectModeToDevice sends.
    updateMode(effectMode.value)
}
