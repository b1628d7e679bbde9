// Simulated lamps (test host): turns Robolectric's Bluetooth on for the app and keeps the lamps it powers on.
package com.lanrotro.ledlamppro.sim

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.AdvertiseData
import android.content.pm.PackageManager
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object SimLamps {

    val all: MutableList<SimLamp> = CopyOnWriteArrayList()

    /** Bluetooth LE present, on, permitted and able to advertise; no lamps yet. */
    fun setUp() {
        all.clear()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter())
        adapter.setEnabled(true)
        adapter.setIsMultipleAdvertisementSupported(true)
    }

    /** Lamps made in this process: each gets its own address, as the app keeps what it learnt of an address. */
    private var made = 0

    /** Powers on a new lamp; see [SimLamp] for the arguments. */
    fun lamp(name: String, manufacturerId: Int? = null, manufacturerData: ByteArray? = null): SimLamp =
        SimLamp(name, "C0:FF:EE:00:%02X:%02X".format(++made shr 8 and 0xFF, made and 0xFF), manufacturerId, manufacturerData)
            .also { all += it }
            .powerOn()

    /** Hands an advert's manufacturer data to each lamp that listens for its id. */
    fun advertised(data: AdvertiseData) {
        all.forEach { lamp ->
            lamp.manufacturerId?.let { id -> data.manufacturerSpecificData[id]?.let { lamp.adverts += it; lamp.heard(it) } }
        }
    }

    /** What each lamp received, one line a frame or advert. */
    fun report(): String = all.joinToString("\n") { lamp ->
        (listOf(lamp.toString()) + lamp.framesHex.map { "  frame  $it" } + lamp.advertsHex.map { "  advert $it" })
            .joinToString("\n")
    }
}
