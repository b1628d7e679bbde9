package com.lanrotro.ledlamppro.ble

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.sim.SimLamps
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.findAllDevice
import com.lanrotro.ledlamppro.util.sql.saveELKSetting
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's BLE service as MainActivity starts it, with simulated lamps powered on. */
object BleRig {
    val app get() = RuntimeEnvironment.getApplication()

    /** Bluetooth on, settings row, BluetoothService started and told the permission result. */
    fun start(): BluetoothService {
        SimLamps.setUp()
        saveELKSetting()
        val service = Robolectric.buildService(BluetoothService::class.java).create().startCommand(0, 0).get()
        // Robolectric hands a bound connection only the binder registered for the service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BluetoothService::class.java), service.onBind(Intent()))
        BleBind.bindService(app)
        app.sendBroadcast(Intent("com.lanrotro.ledlamppro.action.request_permission_result").setPackage(app.packageName))
        idle()
        return service
    }

    /** One scan as MainActivity's cycle starts it. */
    fun scan() {
        BleBind.scanLEDevice(app)
        idle()
    }

    /** Powers a lamp, scans (auto-add, auto-connect), waits for the link and makes it the current lamp. */
    fun link(name: String): SimLamp = current(SimLamps.lamp(name).also { lamp ->
        scan()
        until { BleTDManager.deviceIsConnected(lamp.address) && BleTDManager.findDevice(lamp.address)?.characteristicW != null }
    })

    /** The lamp's row, made the current lamp as a tap on its row in the list does. */
    fun current(lamp: SimLamp, addressId: String = lamp.address): SimLamp {
        curELKDeviceGroup = null
        curElkDevice = row(addressId)
        return lamp
    }

    fun row(addressId: String): ELKDevice? = findAllDevice().firstOrNull { it.addressId == addressId }

    fun broadcasts(action: String) = shadowOf(app).broadcastIntents.count { it.action == "com.lanrotro.ledlamppro.action.bluetooth.le.$action" }

    /** Runs the main looper, letting timer threads (pacing, reads) catch up for ms first. */
    fun idle(ms: Long = 0) {
        if (ms > 0) Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] holds, letting the app's other threads (recorder, scans, timers) work in between; 10 s at most. */
    fun until(done: () -> Boolean) {
        repeat(200) { if (done()) return; idle(50) }
    }

    /** App exit: links released and marked down, as MainActivity.onDestroy and an adapter-off do. */
    fun stop() {
        BleBind.stopScanLeDevice(app)
        BleTDManager.deviceAllDisConnected()
        // The online timer the service started would keep posting into the next test class's run.
        BleTDManager.endTimer()
        Ble.getInstance<BleDevice>().released()
        BleScanner.getInstance(app).destroy()
        BleBind.unbindService(app)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        idle()
    }
}
