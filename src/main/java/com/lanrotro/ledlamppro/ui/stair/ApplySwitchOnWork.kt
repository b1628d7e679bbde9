package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.ble.BleTDManager

/**
 * Same branches as applyOnTimeToDevice, but the caller passes the switch state.
 */
internal suspend fun StairLampViewModel.applySwitchOnToDevice(isOn: Boolean) {
    if (isOn) {
        BleTDManager.setWorkTiming(_onHour.value, _onMinute.value, _offHour.value, _offMinute.value)
    } else {
        // Switched off: send an all-zero timing
        BleTDManager.setWorkTiming(0, 0, 0, 0)
    }
}
