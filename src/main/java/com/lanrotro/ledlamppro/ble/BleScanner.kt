/*
 * Runs BLE scans on the platform BluetoothLeScanner and reports to the blelibrary callback types,
 * through one process-wide instance from getInstance. startScan checks permission, the adapter and
 * that no scan is running. It then marks the scan active, notifies onStart, arms an optional
 * timeout and starts the platform scan. Results go from nativeScanCallback to handleScanResult,
 * which deduplicates devices by address before forwarding them. stopScan, called by the caller,
 * the timeout or a failure, is where the active flag is cleared and onStop fires; destroy also
 * releases the singleton.
 */
package com.lanrotro.ledlamppro.ble

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.util.Log
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import cn.com.heaton.blelibrary.ble.utils.Utils
import java.util.concurrent.ConcurrentHashMap

/**
 * 负责封装 BLE 扫描流程，选择合适的平台扫描模式并将结果转发给上层.
 */
class BleScanner private constructor(context: Context) {

    private val applicationContext: Context = context.applicationContext
    private var bluetoothAdapter: BluetoothAdapter? =
        (applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Devices keyed by address for the current scan; cleared on every start and stop, so
     * deduplication never spans two scans.
     */
    private val scannedDevices = ConcurrentHashMap<String, BleDevice>()
    /**
     * Posted only when scanPeriod is non-negative; the scanActive check makes it harmless if the
     * scan has already ended.
     */
    private val scanTimeoutRunnable = Runnable {
        if (scanActive) {
            stopScan()
        }
    }
    private val nativeScanCallback: ScanCallback
    /**
     * Read once at construction; null when the option is absent or of another type, and then every
     * wrapper notification is skipped.
     */
    private val bleWrapperCallback: BleWrapperCallback<BleDevice>? =
        Ble.options().bleWrapperCallback as? BleWrapperCallback<BleDevice>

    private var bluetoothLeScanner: BluetoothLeScanner? = null
    private var scanCallback: BleScanCallback<BleDevice>? = null
    @Volatile
    private var scanActive: Boolean = false

    init {
        nativeScanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                handleScanResult(result)
            }

            // Batched results are only logged and never reach handleScanResult; the settings built
            // here set no report delay.
            override fun onBatchScanResults(results: MutableList<ScanResult>) {
                results.forEach { Log.d(TAG, "Batch scan result: $it") }
            }

            override fun onScanFailed(errorCode: Int) {
                Log.e(TAG, "Platform scan failed: errorCode=$errorCode")
                handleScanFailed(errorCode)
            }
        }
    }

    /**
     * 开始扫描. 若扫描时长小于 0 则表示持续扫描.
     */
    fun startScan(callback: BleScanCallback<BleDevice>, scanPeriod: Long = Ble.options().scanPeriod) {
        // Precondition failures report straight to the given callback and change no state, so
        // neither onStart nor onStop fires.
        if (!hasScanPermission()) {
            callback.onScanFailed(2008)
            return
        }
        if (!isBluetoothAvailable()) {
            callback.onScanFailed(2006)
            return
        }
        if (scanActive) {
            callback.onScanFailed(2020)
            return
        }

        // From here the scan counts as active and onStart has fired, so each later failure unwinds
        // through handleScanFailed, which calls onStop.
        scannedDevices.clear()
        scanCallback = callback
        scanActive = true
        callback.onStart()
        bleWrapperCallback?.onStart()

        // A negative period scans until stopScan; 0 posts the timeout with no delay, stopping on
        // the next main-looper turn.
        if (scanPeriod >= 0) {
            handler.postDelayed(scanTimeoutRunnable, scanPeriod)
        }

        // A SecurityException here is treated the same as having no scanner.
        val scanner = try {
            bluetoothAdapter?.bluetoothLeScanner
        } catch (se: SecurityException) {
            null
        }
        bluetoothLeScanner = scanner
        if (scanner == null) {
            handleScanFailed(1)
            return
        }

        val (filters, settings) = buildScanConfiguration()
        try {
            scanner.startScan(filters, settings, nativeScanCallback)
            Log.d(TAG, "BLE scan started: filters=${filters.size}, mode=${settings.scanMode}, period=$scanPeriod")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to start BLE scan", e)
            handleScanFailed(1)
        }
    }

    /**
     * 停止扫描.
     */
    fun stopScan() {
        if (!scanActive) {
            return
        }

        handler.removeCallbacks(scanTimeoutRunnable)
        try {
            // Falls back to the adapter's scanner when none was cached by startScan.
            val scanner = bluetoothLeScanner ?: bluetoothAdapter?.bluetoothLeScanner
            scanner?.stopScan(nativeScanCallback)
            Log.d(TAG, "BLE scan stopped")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to stop BLE scan", e)
        }

        // State is reset even if the platform stop threw, so a new scan can still start.
        scanActive = false
        scanCallback?.onStop()
        scanCallback = null
        bleWrapperCallback?.onStop()
        scannedDevices.clear()
    }

    /**
     * 当前是否正在扫描.
     */
    fun isScanning(): Boolean {
        return scanActive
    }

    /**
     * 释放资源.
     */
    fun destroy() {
        stopScan()
        // Drops every queued message on this main-thread handler, not only the timeout.
        handler.removeCallbacksAndMessages(null)
        scannedDevices.clear()
        bluetoothLeScanner = null
        bluetoothAdapter = null
        // Clears the singleton only if it still points here, so destroying an old instance cannot
        // drop a newer one.
        synchronized(BleScanner::class.java) {
            if (instance === this) {
                instance = null
            }
        }
    }

    private fun hasScanPermission(): Boolean {
        // Android 12 and later need BLUETOOTH_SCAN. Android 10 and 11 need fine location. Older
        // versions need coarse location.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Utils.isPermission(applicationContext, Manifest.permission.BLUETOOTH_SCAN)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            Utils.isPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    private fun isBluetoothAvailable(): Boolean {
        val adapter = bluetoothAdapter ?: return false
        return try {
            // Available if the adapter is enabled or still returns an LE scanner; any exception
            // counts as unavailable.
            adapter.isEnabled || adapter.bluetoothLeScanner != null
        } catch (e: Exception) {
            false
        }
    }

    private fun buildScanConfiguration(): Pair<List<ScanFilter>, ScanSettings> {
        val filters = mutableListOf<ScanFilter>()
        val customFilter = Ble.options().scanFilter
        customFilter?.let { filters.add(it) }

        val backgroundDetected = Utils.isBackground(applicationContext)
        // In the background with no custom filter, the scan is limited to devices advertising the
        // configured service UUID.
        if (backgroundDetected && customFilter == null) {
            filters.add(
                ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid(Ble.options().getUuidService()))
                    .build()
            )
        }

        val scanMode = if (backgroundDetected) {
            ScanSettings.SCAN_MODE_LOW_POWER
        } else {
            ScanSettings.SCAN_MODE_LOW_LATENCY
        }

        val settings = ScanSettings.Builder()
            .setScanMode(scanMode)
            .build()

        return filters to settings
    }

    private fun handleScanResult(result: ScanResult) {
        try {
            val device = result.device ?: return
            val address = device.address
            // The first sighting of an address creates the device through the options factory and
            // stores it; later sightings reuse that object.
            var bleDevice = scannedDevices[address]
            val firstSeen = bleDevice == null
            if (bleDevice == null) {
                bleDevice = Ble.options().factory.create(address, device.name)
                bleDevice.setDeviceType(device.type)
                scannedDevices[address] = bleDevice
            }
            val scanRecord = result.scanRecord?.bytes

            // With isIgnoreRepeat set only the first result per address is forwarded; otherwise
            // every advertisement is, carrying its fresh RSSI.
            if (firstSeen || !Ble.options().isIgnoreRepeat) {
                scanCallback?.onLeScan(bleDevice, result.rssi, scanRecord)
                bleWrapperCallback?.onLeScan(bleDevice, result.rssi, scanRecord)
            }

            // Parsed data goes only to scanCallback, not the wrapper, and is produced for every
            // result, not just first sightings.
            if (Ble.options().isParseScanData && scanRecord != null) {
                cn.com.heaton.blelibrary.ble.model.ScanRecord.parseFromBytes(scanRecord)?.let { record ->
                    scanCallback?.onParsedData(bleDevice, record)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to handle BLE scan result", e)
        }
    }

    private fun handleScanFailed(errorCode: Int) {
        // Saved first because stopScan sets scanCallback to null; onStop fires before onScanFailed
        // receives the code.
        val callback = scanCallback
        if (scanActive) {
            stopScan()
        }
        callback?.onScanFailed(errorCode)
    }

    companion object {
        private const val TAG = "BleScanner"

        @Volatile
        private var instance: BleScanner? = null

        @SuppressLint("StaticFieldLeak")
        fun getInstance(context: Context): BleScanner {
            // Double-checked locking: the volatile read avoids the lock once built, and the second
            // check stops two threads each creating an instance.
            return instance ?: synchronized(BleScanner::class.java) {
                instance ?: BleScanner(context.applicationContext).also { instance = it }
            }
        }
    }
}
