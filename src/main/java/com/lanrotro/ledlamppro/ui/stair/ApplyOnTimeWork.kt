/*
 * Reads _switchOn to pick what setWorkTiming receives: either the four stored on and off hour and
 * minute values, or four zeros.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.ble.BleTDManager

internal suspend fun StairLampViewModel.applyOnTimeToDevice() {
    if (_switchOn.value) {
        BleTDManager.setWorkTiming(_onHour.value, _onMinute.value, _offHour.value, _offMinute.value)
    } else {
        // Switched off: send an all-zero timing
        BleTDManager.setWorkTiming(0, 0, 0, 0)
    }
}
