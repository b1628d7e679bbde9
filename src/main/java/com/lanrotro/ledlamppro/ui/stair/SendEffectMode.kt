/*
 * Sends the mode's value field to the device as a scene.
 */
package com.lanrotro.ledlamppro.ui.stair

import com.lanrotro.ledlamppro.ble.BleTDManager

fun applyEffectModeToDevice(effectMode: StairLampMode) {
    BleTDManager.setScene(effectMode.value)
}
