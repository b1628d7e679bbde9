package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateCurrentSpeed

/**
 * Delegates to updateCurrentSpeed instead of calling BleTDManager the way applySpeedToDevice does.
 */
internal suspend fun applySpeedToScreen(speed: Int) {
    updateCurrentSpeed(speed)
}
