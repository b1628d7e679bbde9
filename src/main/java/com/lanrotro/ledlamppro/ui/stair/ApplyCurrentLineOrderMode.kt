package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateCurrentLineSequence

fun applyCurrentLineOrderMode(lineOrderMode: LineOrderMode) {
    // Stores the raw line value, while sendLineOrderMode converts it first.
    updateCurrentLineSequence(lineOrderMode.line)
}
