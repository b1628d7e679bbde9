/*
 * Stores the on hour and minute in onTiming, then hands both timings to updateCurrentTimer.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateCurrentTimer

internal suspend fun StairLampViewModel.applyOnTimeToScreen(hour: Int, minute: Int) {
    onTiming.hour = hour
    onTiming.minute = minute
    updateCurrentTimer(onTiming, offTiming)
}
