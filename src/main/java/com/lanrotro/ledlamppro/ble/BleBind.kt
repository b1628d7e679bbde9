/*
 * Keeps one app-wide binding to BluetoothService and routes Bluetooth state and scan commands
 * through it. bindService starts the binding. When onServiceConnected delivers the service, this
 * object registers itself as the service's callback and passes a combined enabled-and-started flag
 * to the one listener set through setBluetoothServiceCallback. Scan commands are built as intents
 * and reach the service only while it is bound, started and Bluetooth is on.
 */
package com.lanrotro.ledlamppro.ble

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.lanrotro.ledlamppro.ble.achieve.E1Achieve
import com.lanrotro.ledlamppro.ble.achieve.E2Achieve
import com.lanrotro.ledlamppro.ble.achieve.IAchieve

object BleBind:BluetoothCallback {
    private var bluetoothServiceCallback: BluetoothCallback? = null
    var service: BluetoothService? = null
    private var bleConfig: BleConfig? = null
    /**
     * True only after context.bindService reported success, so unbindService unbinds conn only
     * after a successful bind.
     */
    private var isBinder = false
    private val conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, iBinder: IBinder) {
            service = (iBinder as BluetoothService.BluetoothServiceBinder).service
            service?.setBluetoothLEServiceCallback(this@BleBind)
            // The listener gets true only when Bluetooth is enabled and the service also reports
            // itself started, not merely because binding succeeded.
            if (bluetoothServiceCallback != null) bluetoothServiceCallback!!.onBluetoothEnabled(
                service!!.isBluetoothEnabled && service!!.isStarted
            )
        }

        override fun onServiceDisconnected(name: ComponentName) {
            service = null
        }
    }

    override fun onBluetoothEnabled(enabled: Boolean) {
        // The enabled argument is not forwarded; the flag is recomputed from the bound service, so
        // service must be non-null whenever the service calls back.
        if (bluetoothServiceCallback != null) bluetoothServiceCallback!!.onBluetoothEnabled(
            service!!.isBluetoothEnabled && service!!.isStarted
        )
    }

    fun setBluetoothServiceCallback(bluetoothServiceCallback: BluetoothCallback?) {
        this.bluetoothServiceCallback = bluetoothServiceCallback
    }

    fun bindService(context: Context) {
        val bindIntent = Intent()
        bindIntent.setClass(context, BluetoothService::class.java)
        // 开启Service
        isBinder = context.bindService(bindIntent, conn, Context.BIND_AUTO_CREATE)
    }
    fun unbindService(context: Context) {
        if (isBinder) {
            context.unbindService(conn)
            isBinder = false
        }
        // Cleared even when no bind succeeded, so later scan commands are dropped by
        // sendServiceCommand.
        service = null
    }
    fun scanLEDevice(context: Context) {
        sendServiceCommand(
            context,
            "com.lanrotro.ledlamppro.action.bluetooth.le.scan.start",
            Intent()
        )
    }
    fun stopScanLeDevice(context: Context) {
        sendServiceCommand(
            context,
            "com.lanrotro.ledlamppro.action.bluetooth.le.scan.stop",
            Intent()
        )
    }

    private fun sendServiceCommand(context: Context, action: String, intent: Intent) {
        // Commands are silently dropped, not queued, when the service is absent, not started or
        // Bluetooth is off.
        if (service == null || !service!!.isStarted || !service!!.isBluetoothEnabled) {
            return
        }
        intent.setClass(context, BluetoothService::class.java)
        intent.action = action
        service!!.sendCommand(intent)
    }
    fun initBleConfig(bleConfig: BleConfig) {
        this.bleConfig = bleConfig
    }
    /**
     * Without an earlier initBleConfig, each call builds a new default config and does not keep
     * it: E2Achieve for BR and E1Achieve for connect.
     */
    fun getBleConfig(): BleConfig =
        bleConfig ?: run {
            BleConfig.Builder().setOnAchieveListener(
                object : BleConfig.Builder.OnAchieveListener {
                    override fun achieveBR(): IAchieve = E2Achieve()

                    override fun achieveConnect(): IAchieve = E1Achieve()
                }
            ).build()
        }

}
