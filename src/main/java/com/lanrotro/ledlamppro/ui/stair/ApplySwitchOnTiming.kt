/*
 * Gives onTiming and offTiming the same enabled flag, so they never differ, then hands both to
 * updateCurrentTimer.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateCurrentTimer

internal suspend fun StairLampViewModel.applySwitchOnToScreen(isOn: Boolean) {
    onTiming.isEnabled = isOn
    offTiming.isEnabled = isOn
    updateCurrentTimer(onTiming, offTiming)
}
