/*
 * Stores the off hour and minute in offTiming, then hands both timings to updateCurrentTimer.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateCurrentTimer

internal suspend fun StairLampViewModel.applyOffTimeToScreen(hour: Int, minute: Int) {
    offTiming.hour = hour
    offTiming.minute = minute
    updateCurrentTimer(onTiming, offTiming)
}
