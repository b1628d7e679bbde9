package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateCurrentSpeed

/**
 * Delegates to updateCurrentSpeed instead of calling BleTDManager the way applySpeed does.
 */
internal suspend fun applySpeedToDevice(speed: Int) {
    updateCurrentSpeed(speed)
}
