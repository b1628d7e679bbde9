package com.lanrotro.ledlamppro.ui.symphony

import com.lanrotro.ledlamppro.ble.BleTDManager

class SensCollector(val fragment: SYMicFragment, val sens: Int) {
    suspend fun collect() {
        // Publish the new sensitivity locally and send it to the device, once for each slider change
        fragment.sensState.emit(sens)
        BleTDManager.sens(sens)
    }
}
