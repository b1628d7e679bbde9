package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateCurrentLineSequence

fun applyLineOrderModeToScreen(lineOrderMode: LineOrderMode) {
    // Stores the raw line value, while applyLineOrderModeToDevice converts it first.
    updateCurrentLineSequence(lineOrderMode.line)
}
