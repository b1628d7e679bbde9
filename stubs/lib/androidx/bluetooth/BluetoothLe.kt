// Stand-in for androidx.bluetooth's BluetoothLe: advertises through the platform BluetoothLeAdvertiser.
package androidx.bluetooth

import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class BluetoothLe(private val context: Context) {

    /**
     * Emits [ADVERTISE_STARTED] once the advertisement is on air, or the platform's error code
     * when it cannot start; it stops after `durationMillis` (0 = until the collector stops).
     */
    fun advertise(advertiseParams: AdvertiseParams): Flow<Int> = callbackFlow {
        val advertiser = context.getSystemService(BluetoothManager::class.java)?.adapter?.bluetoothLeAdvertiser
        val callback = object : AdvertiseCallback() {
            override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
                trySend(ADVERTISE_STARTED)
            }

            override fun onStartFailure(errorCode: Int) {
                trySend(errorCode)
                close()
            }
        }
        if (advertiser == null) {
            callback.onStartFailure(AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED)
        } else {
            val data = AdvertiseData.Builder()
            advertiseParams.manufacturerData.forEach { (id, bytes) -> data.addManufacturerData(id, bytes) }
            // Connectable is never set, so the platform's default of a connectable advertisement
            // applies; androidx.bluetooth takes that choice from AdvertiseParams.isConnectable,
            // which defaults to false.
            val settings = AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setDiscoverable(advertiseParams.isDiscoverable)
                .build()
            advertiser.startAdvertising(settings, data.build(), callback)
            if (advertiseParams.durationMillis > 0) {
                launch {
                    delay(advertiseParams.durationMillis)
                    close()
                }
            }
        }
        awaitClose { advertiser?.stopAdvertising(callback) }
    }

    companion object {
        const val ADVERTISE_STARTED = 10100
    }
}
