/*
 * Passes the second count unchanged into the stored human-sensor delay.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.util.updateCurrentHumanSensorDelay

fun applyDelayTimeToScreen(second: Int) {
    updateCurrentHumanSensorDelay(second)
}
