/*
 * Hands the mode's Int value, not the enum, to updateCurrentWorkMode.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateCurrentWorkMode

internal suspend fun applyWorkModeToScreen(workMode: StairLampWorkMode) {
    updateCurrentWorkMode(workMode.value)
}
