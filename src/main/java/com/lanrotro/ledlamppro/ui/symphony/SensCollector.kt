package com.lanrotro.ledlamppro.ui.symphony

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lanrotro.ledlamppro.ble.BleTDManager
import kotlinx.coroutines.launch

class SensCollector(val fragment: SYMicFragment, val sens: Int) {
    suspend fun collect() {
        // Runs both sends again each time the fragment returns to STARTED; collect() returns only
        // once the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Publish the new sensitivity locally and send it to the device
            launch {
                fragment.sensState.emit(sens)
            }

            launch {
                BleTDManager.sens(sens)
            }
        }
    }
}
