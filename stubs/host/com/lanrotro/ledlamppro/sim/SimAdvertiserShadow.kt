// Simulated lamps' ears (test host): a shadow of BluetoothLeAdvertiser that hands every advert the app starts to SimLamps.
package com.lanrotro.ledlamppro.sim

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import org.robolectric.annotation.Filter
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser

/** Register it with `shadows=com.lanrotro.ledlamppro.sim.SimAdvertiserShadow` in robolectric.properties. */
@Implements(BluetoothLeAdvertiser::class)
class SimAdvertiserShadow : ShadowBluetoothLeAdvertiser() {

    @Filter(order = Filter.Order.AFTER)
    override fun startAdvertising(settings: AdvertiseSettings?, advertiseData: AdvertiseData?, callback: AdvertiseCallback?) {
        super.startAdvertising(settings, advertiseData, callback)
        advertiseData?.let(SimLamps::advertised)
    }
}
