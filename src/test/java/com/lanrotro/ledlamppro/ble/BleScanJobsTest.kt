/*
 * Checks the BLE service's behaviour around scans. It covers Bluetooth state reaching the
 * registered callback, which advertised names are kept or renamed, automatic adding with default
 * timers, add-device mode listing candidates without storing them, the cap on simultaneous links
 * and the periodic online broadcast. Each test starts the service with BleRig.start and relies on
 * BleRig.stop to release links, timers and the scanner afterwards. Simulated lamps are powered
 * first, then BleRig.scan or BleRig.link runs the scan the app would.
 */
package com.lanrotro.ledlamppro.ble

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.lanrotro.ledlamppro.sim.SimLamps
import com.lanrotro.ledlamppro.util.sql.findAllDevice
import com.lanrotro.ledlamppro.util.sql.getTimerListByDeviceId
import com.lanrotro.ledlamppro.util.sql.isAutoAdd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs J24-J29: the BLE service, scans, adding and linking lamps, online state. */
@RunWith(RobolectricTestRunner::class)
class BleScanJobsTest {
    @Before fun setUp() { BleRig.start() }
    @After fun tearDown() = BleRig.stop()

    /** A two-broadcast lamp's advert: 0xBE99 data with [1]=0x40, [2]=type, [7]=microphone id. */
    private fun twoBroadcastData(type: Int, mic: Int) = byteArrayOf(2, 0x40, type.toByte(), 0, 0, 0, 0, mic.toByte())

    @Test
    fun j24_bluetoothStateReachesMainAndAdapterOffStopsAll() {
        val told = mutableListOf<Boolean>()
        BleBind.setBluetoothServiceCallback(object : BluetoothCallback {
            // Records every state the service reports, in order, so the list also shows that
            // nothing was reported during setup or linking.
            override fun onBluetoothEnabled(enabled: Boolean) { told += enabled }
        })
        val lamp = BleRig.link("ELK-BLEDOM")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        BleRig.app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        BleRig.idle()
        assertEquals(listOf(false), told)
        // Turning the adapter off must stop the scan and drop the link.
        assertFalse(Ble.getInstance<BleDevice>().isScanning)
        assertFalse(BleTDManager.deviceIsConnected(lamp.address))
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        BleRig.app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        BleRig.idle()
        // Turning it back on adds exactly one true.
        assertEquals(listOf(false, true), told)
    }

    @Test
    fun j25_scanKeepsSupportedNamesAndNamesTwoBroadcastLamps() {
        val lamp = SimLamps.lamp("ELK-BLEDOM")
        val hidden = SimLamps.lamp("ELKP-BLEDOM")
        val bulb1 = SimLamps.lamp("BT", 0xBE99, twoBroadcastData(1, 5))
        BleRig.scan()
        assertNotNull(BleTDManager.findDevice(lamp.address))
        // ELKP-BLEDOM is advertised but not kept.
        assertNull(BleTDManager.findDevice(hidden.address))
        assertEquals("ELK_BULB1", BleTDManager.findDevice(bulb1.address)?.bleDevice?.bleName)
        // The two-broadcast lamp with type 1 and microphone 5 is shown as ELK_BULB1 and stored
        // under the name ELK_BULB1_5.
        assertTrue(findAllDevice().map { it.name }.containsAll(listOf("ELK-BLEDOM", "ELK_BULB1_5")))
    }

    @Test
    fun j26_autoAddStoresNewLampRowWithTimers() {
        val lamp = SimLamps.lamp("ELK-BLEDOM")
        BleRig.scan()
        val row = BleRig.row(lamp.address)!!
        assertEquals("ELK-BLEDOM", row.name)
        // Auto-adding a lamp also stores two timers for its row.
        assertEquals(2, getTimerListByDeviceId(row.id).size)
        assertTrue(BleRig.broadcasts("device.search.change") > 0)
    }

    @Test
    fun j27_addLampPageListsCandidatesWithoutStoringThem() {
        // In add-device mode, found lamps go to the candidate list and no row is stored.
        BleTDManager.setIsAddDevice(true)
        val lamp = SimLamps.lamp("ELK-BLEDOM")
        BleRig.scan()
        assertEquals(listOf(lamp.address), BleTDManager.getSearchAddDeviceList().map { it.address })
        assertNotNull(BleTDManager.findAddDevice(lamp.address))
        assertNull(BleRig.row(lamp.address))
        assertTrue(BleRig.broadcasts("add.device.search.change") > 0)
        BleTDManager.setIsAddDevice(false)
        // Leaving the mode empties the list, and isAutoAdd then holds.
        assertTrue(isAutoAdd && BleTDManager.getSearchAddDeviceList().isEmpty())
    }

    @Test
    fun j28_sixOfSevenLampsLinkAndOneIsCancelled() {
        // Indexes 0, 2, 4 and 6 get ELK-BLEDOM, so four ELK-BLEDOM and three MELK-OC21 lamps are
        // powered.
        val lamps = List(7) { SimLamps.lamp(if (it % 2 == 0) "ELK-BLEDOM" else "MELK-OC21") }
        BleRig.scan()
        // Waits up to about 2 s for six links without asserting inside the loop.
        repeat(40) { if (BleTDManager.getConnectedDeviceArray().size < 6) BleRig.idle(50) }
        // A seventh link, were it let through, comes in this time too.
        BleRig.idle(500)
        assertEquals(6, BleTDManager.getConnectedDeviceArray().size)
        // The manager's list and the lamps' own gatt both show exactly six links.
        assertEquals(6, lamps.count { it.gatt != null })
        // Destructuring takes the first two linked lamps; cancelling the first must release its
        // gatt and leave the second linked.
        val (first, second) = lamps.filter { BleTDManager.deviceIsConnected(it.address) }
        BleTDManager.cancelConnect(first.address)
        BleRig.until { !BleTDManager.deviceIsConnected(first.address) }
        assertFalse(BleTDManager.deviceIsConnected(first.address))
        assertNull(first.gatt)
        assertTrue(BleTDManager.deviceIsConnected(second.address))
    }

    @Test
    fun j29_onlineTickReportsSearchedLamps() {
        val lamp = BleRig.link("ELK-BLEDOM")
        val before = BleRig.broadcasts("device.online.change")
        // Waits up to 10 s for at least one more online broadcast after the link.
        BleRig.until { BleRig.broadcasts("device.online.change") > before }
        assertTrue(BleRig.broadcasts("device.online.change") > before)
        assertTrue(BleTDManager.deviceIsSearched(lamp.address) && BleTDManager.deviceIsOnline(lamp.address))
    }
}
