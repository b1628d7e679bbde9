/*
 * Runs BLE scanning as an Android service. On creation it checks BLE support, registers a receiver
 * for Bluetooth state and permission-result broadcasts, and starts BulbBroadcast. Scanning begins
 * only after onStartCommand has set isStarted and the adapter is known to be enabled. A bound
 * client gets the instance through BluetoothServiceBinder and drives scans with sendCommand. Each
 * scan result must pass an RSSI threshold and is fed to BulbBroadcast; names starting with ELKP
 * are dropped, others may be renamed from manufacturer data and then go to BleTDManager.
 */
package com.lanrotro.ledlamppro.ble

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import cn.com.heaton.blelibrary.ble.model.ScanRecord

import com.hjq.language.MultiLanguages
import com.kongzue.dialogx.dialogs.PopTip
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.ble.bulb.ElKBroadcast
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.util.LPHelper

import java.util.concurrent.Executors

@SuppressLint("MissingPermission")
class BluetoothService : Service() {

    /**
     * Holds the service only while bound: onBind fills it and onUnbind clears it, so clients must
     * null-check service.
     */
    class BluetoothServiceBinder : Binder() {
        var service: BluetoothService? = null
    }

    var mainHandler: Handler? = null
    private val binder: BluetoothServiceBinder = BluetoothServiceBinder()
    private val executor = Executors.newSingleThreadExecutor()

    private var adapter: BluetoothAdapter? = null
    private var bluetoothManager: BluetoothManager? = null
    private var bluetoothLEServiceCallback: BluetoothCallback? = null
    /**
     * Set only in onStartCommand and never reset, so a service that is only bound never scans.
     */
    var isStarted = false
        private set
    /**
     * Starts false and is updated only by the two broadcasts, so scanning is refused until one of
     * them reports Bluetooth on.
     */
    var isBluetoothEnabled = false
        private set
    val bluetoothAdapter get() = adapter
    private val ble: Ble<BleDevice> by lazy { Ble.getInstance() }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.lanrotro.ledlamppro.action.request_permission_result" -> {
                    // Acts only while started and not yet marked enabled: an off adapter triggers
                    // an app broadcast asking for enabling, otherwise the state is recorded and
                    // the callback told.
                    if (isStarted && !isBluetoothEnabled) {
                        if (bluetoothAdapter == null) return
                        if (!bluetoothAdapter!!.isEnabled) {
                            sendBroadcast(Intent("com.lanrotro.ledlamppro.action.bluetooth.le.request.enable.bluetooth"))
                        } else {
                            isBluetoothEnabled = true
                            bluetoothLEServiceCallback?.onBluetoothEnabled(true)
                        }
                    }
                }

                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // Re-reads the adapter rather than the intent extra; the receiver is
                    // registered only after checkBluetoothSupport found an adapter, which the !!
                    // relies on.
                    isBluetoothEnabled = adapter?.isEnabled!!
                    bluetoothLEServiceCallback?.onBluetoothEnabled(isBluetoothEnabled)
                    // On disable, scanning, device connections and ELK advertising are all torn
                    // down.
                    if (!isBluetoothEnabled) {
                        stopScanNew()
                        BleTDManager.deviceAllDisConnected()
                        ElKBroadcast.stopAdvertising()
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Receiver registration and BulbBroadcast start happen only with BLE support; otherwise
        // checkBluetoothSupport has already called stopSelf.
        if (checkBluetoothSupport()) {
            initBroadcast()
            BulbBroadcast.executor()
        }
    }

    /**
     * 发送控制命令
     */
    fun sendCommand(intent: Intent) {
        when (intent.action) {
            "com.lanrotro.ledlamppro.action.bluetooth.le.scan.start" -> {
                // The attach calls run even when startScanNew declines because Bluetooth is off or
                // the service is not started; a repeated start during a running scan does nothing.
                if (!ble.isScanning) {
                    startScanNew()
                    ElKBroadcast.attachService(this)
                    BulbBroadcast.attachService(this)
                }
            }

            "com.lanrotro.ledlamppro.action.bluetooth.le.scan.stop" -> {
                stopScanNew()
            }
        }
    }

    fun startScanNew() {
        // Refuses silently unless both flags are set; callers get no signal.
        if (isBluetoothEnabled && isStarted) {
            if (!ble.isScanning) {
                ble.startScan(scanCallback)
            }

        }
    }

    fun stopScanNew() {
        // Ends the timer that the scan callback's onStart begins, even when no scan is running.
        BleTDManager.endTimer()
        if (ble.isScanning) {
            ble.stopScan()
        }
    }

    private fun initBroadcast() {
        mainHandler = Handler(Looper.getMainLooper())
        val filter = IntentFilter()
        filter.addAction("com.lanrotro.ledlamppro.action.request_permission_result")
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // From Android 13 a dynamically registered receiver needs an explicit export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    /**
     * Returns false and stops the service when BLE is unsupported or there is no default adapter;
     * adapter and bluetoothManager are set only on success.
     */
    private fun checkBluetoothSupport(): Boolean {
        if (!ble.isSupportBle(this)) {
            PopTip.show(R.string.ble_not_ble)
            stopSelf()
            return false
        }
        adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter != null) {
            bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        } else {
            PopTip.show(R.string.ble_not_support)
            stopSelf()
            return false
        }
        return true
    }

    fun setBluetoothLEServiceCallback(bluetoothCallback: BluetoothCallback) {
        bluetoothLEServiceCallback = bluetoothCallback
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Marks the service as started; binding alone never sets this.
        isStarted = true
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        binder.service = this
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        binder.service = null
        return super.onUnbind(intent)
    }

    /**
     * Wraps the base context so resources resolve in the language chosen through MultiLanguages.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            MultiLanguages.attach(
                newBase!!
            )
        )
    }

    /**
     * A getter, so every scan started by startScanNew gets a freshly built callback object.
     */
    private val scanCallback: BleScanCallback<BleDevice>
        get() {
            return object : BleScanCallback<BleDevice>() {
                override fun onStart() {
                    super.onStart()
                    BleTDManager.startTimer()
                }

                override fun onLeScan(device: BleDevice?, rssi: Int, scanRecord: ByteArray?) {
                    // Weak results are dropped before parsing, e.g. -90 is skipped when the
                    // threshold is -80.
                    if (rssi < LPHelper.validRSSIValue()) return
                    device?.let {
                        scanRecord?.let { scanRecord ->
                            BulbBroadcast.parsingData(scanRecord)

                            // Names starting with ELKP return here after BulbBroadcast has seen
                            // the raw bytes, so they never reach BleTDManager; the let maps a
                            // match to true and anything else to null.
                            if (ScanRecord.parseFromBytes(scanRecord).deviceName?.let {
                                if (it.startsWith("ELKP")) {
                                    true
                                } else {
                                    null
                                }
                            } != null) return

                            val type: Int? = parseBroadcastData(scanRecord)
                            type?.let {
                                device.bleName = DeviceName.getDeviceName(type)
                                device.scanRecord = ScanRecord.parseFromBytes(scanRecord)
                            }
                        }
                        // Only named, supported, unconnected devices are passed on; a device
                        // without scan record skips renaming but can still pass on its existing
                        // name.
                        if (!device.bleName.isNullOrEmpty() && LPHelper.isSupportedNameDistinguishAPPType(
                                device.bleName
                            ) && !device.isConnected
                        ) {
                            BleTDManager.dealWithScanResult(device)
                        }
                    }
                }
            }
        }


    /**
     * Needs manufacturer data under id 48793 with at least three bytes and byte 1 equal to 0x40;
     * byte 2 is returned unsigned, so 0xF0 yields 240 rather than -16. Any failed check returns
     * null.
     */
    private fun parseBroadcastData(scanRecord: ByteArray): Int? {
        val record: ScanRecord = ScanRecord.parseFromBytes(scanRecord)
        val data = record.getManufacturerSpecificData(48793)
            ?: return null
        if (data.size < 3) return null
        val productType = data[1].toInt()
        if (productType != 0x40) return null
        return data[2].toInt() and 0xFF
    }

    override fun onDestroy() {
        // A non-null adapter means checkBluetoothSupport succeeded and the receiver was
        // registered; unregistering otherwise would throw.
        if (adapter != null) unregisterReceiver(receiver)
        executor.shutdown()
        mainHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
