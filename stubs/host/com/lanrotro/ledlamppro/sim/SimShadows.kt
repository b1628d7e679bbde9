// Simulated lamps' side of the air (test host): shadows that show powered lamps to every new scan and hand every advert to SimLamps;
// and the phone's audio visualizer, whose capture range the platform answers natively.
package com.lanrotro.ledlamppro.sim

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.media.audiofx.Visualizer
import org.robolectric.annotation.Filter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.shadows.ShadowVisualizer

// All are registered in src/test/resources/robolectric.properties (shadows=...).

@Implements(BluetoothLeScanner::class)
class SimScannerShadow : ShadowBluetoothLeScanner() {

    @Implementation
    override fun startScan(filters: List<ScanFilter>?, settings: ScanSettings?, callback: ScanCallback) {
        super.startScan(filters, settings, callback)
        SimLamps.all.forEach { it.offer(filters.orEmpty(), callback) }
    }
}

@Implements(BluetoothLeAdvertiser::class)
class SimAdvertiserShadow : ShadowBluetoothLeAdvertiser() {

    @Filter(order = Filter.Order.AFTER)
    override fun startAdvertising(settings: AdvertiseSettings?, advertiseData: AdvertiseData?, callback: AdvertiseCallback?) {
        super.startAdvertising(settings, advertiseData, callback)
        advertiseData?.let(SimLamps::advertised)
    }
}

@Implements(Visualizer::class)
class SimVisualizerShadow : ShadowVisualizer() {
    companion object {
        @Implementation
        @JvmStatic
        fun getCaptureSizeRange(): IntArray = intArrayOf(128, 1024)

        @Implementation
        @JvmStatic
        fun getMaxCaptureRate(): Int = 20000
    }
}
