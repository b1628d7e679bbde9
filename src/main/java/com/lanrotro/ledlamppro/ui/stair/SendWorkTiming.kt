/*
 * Sends the on and off hour and minute held in the view model, or all zeros when its switch is
 * off.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.ble.BleTDManager

/**
 * The model defaults to the receiver.
 */
fun StairLampViewModel.applyOffTimeToDevice(model: StairLampViewModel = this) {
    val switch = model._switchOn.value
    if(switch){
        BleTDManager.setWorkTiming(model._onHour.value, model._onMinute.value, model._offHour.value, model._offMinute.value)
    } else {
        // Timer switched off: clear all on/off times
        BleTDManager.setWorkTiming(0,0,0,0)
    }

}
