/*
 * Manages Bluetooth LE links to lamp devices on Android. It admits, queues or rejects connection
 * requests, routes each device's GATT traffic through one operation at a time, and sends events to
 * registered callbacks. connect() does its checks on the main looper and queues a request when too
 * many links are still being set up or the platform limit is reached. Otherwise it installs a
 * ConnectionHandler and passes that handler's callback to connectGatt. Each ConnectionHandler owns
 * its BluetoothGatt, runs reads, writes, descriptor writes, MTU requests and discovery through one
 * pending slot and a FIFO queue, and holds writes until services are discovered. cleanupConnection
 * closes a handler and drains the pending-connection queue, so each teardown that reaches it can
 * start the next waiting device.
 */
package com.lanrotro.ledlamppro.util

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.core.content.ContextCompat
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.device.ELKBleDevice
import com.lanrotro.ledlamppro.ble.device.EntityData
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong

/**
 * Shared through getInstance. The init block calls initialize() at once, so the adapter lookup
 * happens during construction and is retried on later explicit initialize() calls if it failed.
 */
class AndroidBleManager(private val context: Context) {

    companion object {
        /**
         * Volatile, so the unlocked first read in getInstance sees a fully published instance from
         * another thread.
         */
        @Volatile
        private var instance: AndroidBleManager? = null
        private const val ZYT_CONNECT_TRACE = "ZYT_CONNECT"

        /**
         * Uses double-checked locking. Only the first caller's context is used, and it is reduced
         * to its application context before being stored in the singleton. Later calls ignore
         * their argument.
         */
        fun getInstance(context: Context): AndroidBleManager {
            return instance ?: synchronized(this) {
                instance ?: AndroidBleManager(context.applicationContext).also {
                    instance = it
                }
            }
        }

        /**
         * How long startTimeout waits after connectGatt for the link to be marked connected
         * (connectedAtMs set) before failing the attempt or inferring a platform limit.
         */
        private const val CONNECTION_TIMEOUT_MS = 5000L
        /**
         * How long scheduleDisconnectCleanup waits after gatt.disconnect() before it tears the
         * handler down itself, if the handler is still current by then.
         */
        private const val DISCONNECT_CLEANUP_TIMEOUT_MS = 2000L
        /**
         * A connect timeout is treated as a platform capacity limit only when at least this many
         * other handlers already have an established link.
         */
        private const val MIN_CAPACITY_INFERENCE_CONNECTIONS = 3
        /**
         * At most this many handlers may be in the establishing state (current and connectedAtMs
         * still zero) at once; further requests wait in pendingConnections.
         */
        private const val MAX_CONCURRENT_LINK_ESTABLISHMENTS = 2

        /**
         * Purpose keys for setDeviceCallback. Each address holds at most one callback per purpose,
         * so registering a second one with the same key replaces the first.
         */
        const val CALLBACK_PURPOSE_NOTIFY = "notify"
        const val CALLBACK_PURPOSE_ENGINE_GROUP = "engine_group"
        const val CALLBACK_PURPOSE_FISH_TANK = "fish_tank"
    }

    /**
     * Listener for manager and device events. Each call is wrapped in try/catch by the notify
     * helpers, so one listener throwing does not stop the others.
     */
    interface BleManagerCallback {
        fun onDeviceConnected(device: BleDevice)
        fun onDeviceDisconnected(device: BleDevice)
        fun onDeviceConnectionFailed(device: BleDevice, error: String)
        fun onDeviceDataReceived(device: BleDevice, characteristic: BluetoothGattCharacteristic)
        fun onDeviceDataWritten(device: BleDevice, characteristic: BluetoothGattCharacteristic)
        fun onDeviceRssiRead(device: BleDevice, rssi: Int)
        fun onDeviceMtuChanged(device: BleDevice, mtu: Int)
        fun onDeviceServicesDiscovered(device: BleDevice)
        fun onDeviceNotificationChanged(device: BleDevice, characteristic: BluetoothGattCharacteristic, enabled: Boolean)
        fun onDeviceError(device: BleDevice, message: String)
        fun onManagerError(message: String)
        fun onConnectionStateChanged(connectedCount: Int)
    }

    /**
     * A write that arrived before service discovery finished. writeValue stores a copy of the
     * caller's bytes here, and flushPendingWritesAfterDiscovery replays it through writeValue.
     */
    internal data class PendingWriteRequest(
        val device: BleDevice,
        val serviceUuid: UUID,
        val characteristicUuid: UUID,
        val data: ByteArray,
        val queuedAtMs: Long = System.currentTimeMillis()
    )

    /**
     * One serialized GATT step. action must start the Android call and return whether it started.
     * The other fields are only passed to logGattEvent.
     */
    internal data class GattOperation(
        val name: String,
        val serviceUuid: UUID? = null,
        val characteristicUuid: UUID? = null,
        val descriptorUuid: UUID? = null,
        val properties: Int? = null,
        val writeType: Int? = null,
        val data: ByteArray? = null,
        val action: () -> Boolean
    )

    /**
     * A connection request waiting for capacity. queuedAtMs uses elapsedRealtime, so the wait time
     * logged on dequeue is not affected by wall-clock changes.
     */
    private data class PendingConnectionRequest(
        val device: BleDevice,
        val traceOrigin: String,
        val queuedAtMs: Long = SystemClock.elapsedRealtime()
    )

    /**
     * A single-slot convenience over the callback set. Assigning removes the previous value from
     * bleManagerCallbacks and adds the new one, so it coexists with callbacks added via
     * addBleManagerCallback. Assigning null only removes.
     */
    var bleManagerCallback: BleManagerCallback? = null
        set(value) {
            field?.let { removeBleManagerCallback(it) }
            field = value
            value?.let { addBleManagerCallback(it) }
        }

    /**
     * Copy-on-write set, so notification iterates a snapshot and a callback may add or remove
     * callbacks while being notified.
     */
    private val bleManagerCallbacks = CopyOnWriteArraySet<BleManagerCallback>()
    /**
     * Address to (purpose to callback). These receive only events for their own device, in
     * addition to the global callbacks.
     */
    private val deviceCallbacks = ConcurrentHashMap<String, ConcurrentHashMap<String, BleManagerCallback>>()

    // Device data
    internal val devices = ConcurrentHashMap<String, BleDevice>()
    /**
     * At most one handler per address, enforced by putIfAbsent in connect. A present handler,
     * establishing or connected, counts against the platform limit in connect and
     * drainPendingConnections.
     */
    internal val connectionHandlers = ConcurrentHashMap<String, ConnectionHandler>()
    /**
     * Insertion-ordered, so draining is FIFO. It is a plain LinkedHashMap, and the shown code
     * reads and changes it only from main-looper paths (connect, disconnect, disconnectAll, drain,
     * timeouts).
     */
    private val pendingConnections = LinkedHashMap<String, PendingConnectionRequest>()
    /**
     * Incremented once per connect() call, including rejected and coalesced ones, to build session
     * ids such as zyt-1, zyt-2.
     */
    private val connectTraceSerial = AtomicLong(0)
    /**
     * Null until a no-callback timeout with enough established links is seen. It then only
     * shrinks, through minOf, until onBluetoothEnabled resets it.
     */
    private var inferredPlatformConnectionLimit: Int? = null
    /**
     * Main-looper handler used for every timer and for re-posting off-thread calls.
     */
    internal val handler = Handler(Looper.getMainLooper())

    // Connection monitoring
    private var intervalRunnable: Runnable? = null

    // System state
    private var isInitialized = false
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Set by onBluetoothDisabled and cleared by onBluetoothEnabled. While true, connect rejects
     * and drainPendingConnections does nothing.
     */
    @Volatile private var bluetoothExplicitlyDisabled = false

    init {
        initialize()
    }

    fun addBleManagerCallback(callback: BleManagerCallback) {
        bleManagerCallbacks.add(callback)
    }

    fun removeBleManagerCallback(callback: BleManagerCallback) {
        bleManagerCallbacks.remove(callback)
    }

    /**
     * computeIfAbsent creates the per-address map on first use. Assigning by purpose replaces any
     * earlier callback for the same address and purpose.
     */
    fun setDeviceCallback(address: String, purpose: String, callback: BleManagerCallback) {
        deviceCallbacks
            .computeIfAbsent(address) { ConcurrentHashMap() }[purpose] = callback
    }

    /**
     * Compares by identity, so an equal but different object returns false. A null callback always
     * returns false, even when something is registered.
     */
    fun hasDeviceCallback(address: String, purpose: String, callback: BleManagerCallback?): Boolean {
        val callbacks = deviceCallbacks[address] ?: return false
        val registered = callbacks[purpose] ?: return false
        return callback != null && registered === callback
    }

    /**
     * The two-argument remove drops the address entry only while it still maps to this same inner
     * map, once its last purpose is gone.
     */
    fun removeDeviceCallback(address: String, purpose: String) {
        val callbacks = deviceCallbacks[address] ?: return
        callbacks.remove(purpose)
        if (callbacks.isEmpty()) {
            deviceCallbacks.remove(address, callbacks)
        }
    }

    /**
     * Global callbacks are copied first and device-specific ones after into an insertion-ordered
     * set, so a callback registered both ways is called once and globals run first. Each call's
     * exception is logged and skipped.
     */
    internal fun notifyDeviceCallbacks(device: BleDevice, eventName: String, block: (BleManagerCallback) -> Unit) {
        val callbacks = LinkedHashSet<BleManagerCallback>()
        callbacks.addAll(bleManagerCallbacks)
        deviceCallbacks[device.bleAddress]?.values?.let { callbacks.addAll(it) }
        callbacks.forEach { callback ->
            try {
                block(callback)
            } catch (e: Exception) {
                Log.e("AndroidBleManager", "$eventName callback error: ${e.message}", e)
            }
        }
    }

    /**
     * Notifies only the global set. Used for events with no single device, such as manager errors
     * and connection counts.
     */
    private fun notifyManagerCallbacks(eventName: String, block: (BleManagerCallback) -> Unit) {
        bleManagerCallbacks.forEach { callback ->
            try {
                block(callback)
            } catch (e: Exception) {
                Log.e("AndroidBleManager", "$eventName callback error: ${e.message}", e)
            }
        }
    }

    internal fun notifyDeviceConnected(device: BleDevice) {
        notifyDeviceCallbacks(device, "onDeviceConnected") { it.onDeviceConnected(device) }
    }

    internal fun notifyDeviceDataReceived(
        device: BleDevice,
        characteristic: BluetoothGattCharacteristic
    ) {
        notifyDeviceCallbacks(device, "onDeviceDataReceived") {
            it.onDeviceDataReceived(device, characteristic)
        }
    }

    private fun notifyDeviceError(device: BleDevice, error: String) {
        notifyDeviceCallbacks(device, "onDeviceError") { it.onDeviceError(device, error) }
    }

    /**
     * Writes one ZYT_CONNECT trace line that combines the request stage with a snapshot of manager
     * state, including a full connected-device scan for the count.
     */
    private fun traceConnectAttempt(
        sessionId: String,
        origin: String,
        stage: String,
        device: BleDevice,
        detail: String = "",
        priority: Int = Log.DEBUG,
    ) {
        BleTrace.trace(
            ZYT_CONNECT_TRACE,
            "session=$sessionId stage=$stage origin=$origin address=${device.bleAddress} " +
                "name=${device.bleName} modelState=${device.connectionState} " +
                "modelConnected=${device.isConnected} initialized=$isInitialized " +
                "adapterPresent=${bluetoothAdapter != null} handlers=${connectionHandlers.size} " +
                "connected=${getConnectedDevices().size} $detail",
            priority
        )
    }

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from API 31. Below that the check always
     * passes.
     */
    private fun hasBluetoothConnectPermission(): Boolean {
        return Build.VERSION.SDK_INT < 31 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
            PackageManager.PERMISSION_GRANTED
    }

    // ==================== BLE OPERATION LOG HELPERS ====================
    private fun toLogHex(data: ByteArray?): String {
        // Null data is logged as the literal text null instead of being hex-encoded.
        return data?.let { ELKBleDevice.toHexString(it) } ?: "null"
    }

    /**
     * Lists the known property bits in a fixed order after the hex value. For example 0x0C (WRITE
     * 0x08 and WRITE_NO_RESPONSE 0x04) becomes 0xc[WRITE|WRITE_NO_RESPONSE]. Bits not listed
     * appear only in the hex part.
     */
    private fun formatProperties(properties: Int?): String {
        if (properties == null) return "null"
        val labels = buildList {
            if ((properties and BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                add("READ")
            }
            if ((properties and BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                add("WRITE")
            }
            if ((properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                add("WRITE_NO_RESPONSE")
            }
            if ((properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                add("NOTIFY")
            }
            if ((properties and BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                add("INDICATE")
            }
        }.joinToString("|")
        return "0x${properties.toString(16)}[$labels]"
    }

    /**
     * Values that match none of the three platform constants are logged as UNKNOWN(n) and not
     * rejected.
     */
    private fun formatWriteType(writeType: Int?): String {
        return when (writeType) {
            null -> "null"
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT -> "WRITE_TYPE_DEFAULT"
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE -> "WRITE_TYPE_NO_RESPONSE"
            BluetoothGattCharacteristic.WRITE_TYPE_SIGNED -> "WRITE_TYPE_SIGNED"
            else -> "UNKNOWN($writeType)"
        }
    }

    /**
     * Builds one debug line with every field always present, so log lines from different GATT
     * events line up and can be compared. Absent values print as null.
     */
    internal fun logGattEvent(
        event: String,
        deviceAddress: String,
        serviceUuid: UUID? = null,
        characteristicUuid: UUID? = null,
        descriptorUuid: UUID? = null,
        properties: Int? = null,
        writeType: Int? = null,
        data: ByteArray? = null,
        servicesDiscovered: Boolean? = null,
        pendingGattOperation: String? = null,
        extra: String? = null
    ) {
        val message = buildString {
            append(event)
            append(" | device=").append(deviceAddress)
            append(" serviceUUID=").append(serviceUuid ?: "null")
            append(" characteristicUUID=").append(characteristicUuid ?: "null")
            append(" descriptorUUID=").append(descriptorUuid ?: "null")
            append(" properties=").append(formatProperties(properties))
            append(" writeType=").append(formatWriteType(writeType))
            append(" dataHex=").append(toLogHex(data))
            append(" thread=").append(Thread.currentThread().name)
            append(" servicesDiscovered=").append(servicesDiscovered ?: "null")
            // Reported both as a flag and by name, so an empty name counts as no pending operation
            // while still being printed.
            append(" pendingGattOperation=").append(!pendingGattOperation.isNullOrEmpty())
            append(" pendingName=").append(pendingGattOperation ?: "null")
            if (!extra.isNullOrEmpty()) {
                append(" | ").append(extra)
            }
        }
        Log.d("AndroidBleManager", message)
    }

    /**
     * With no argument, cancels the tracked interval. With an argument, cancels that runnable and
     * clears the tracked field only if it refers to the same object, so cancelling an old interval
     * leaves a newer tracked one alone.
     */
    fun clearInterval(runnable: Runnable? = null) {
        val target = runnable ?: intervalRunnable
        target?.let { handler.removeCallbacks(it) }
        if (intervalRunnable === target) {
            intervalRunnable = null
        }
    }

    /**
     * Checks the condition before each run. When it holds, it runs the action, re-posts itself and
     * marks itself as the tracked interval. When it fails, it stops and cancels itself.
     */
    private inner class ConditionalIntervalRunnable(
        private val shouldContinue: () -> Boolean,
        private val action: () -> Unit,
        private val delay: Long
    ) : Runnable {
        override fun run() {
            if (shouldContinue()) {
                action()
                // Re-posted only after action() returns, so the period is measured from the end of
                // one run to the start of the next.
                handler.postDelayed(this, delay)
                intervalRunnable = this
            } else {
                clearInterval(this)
            }
        }
    }

    /**
     * A case-sensitive substring match on the advertised name. An empty name always returns false.
     */
    internal fun isRequestMtu(bleName: String): Boolean {
        if (bleName.isEmpty()) return false
        return bleName.contains("LAMP") || bleName.contains("HELK") || bleName.contains("-BJD")
    }

    /**
     * Addresses not present in devices are skipped without error, and the operation runs on the
     * caller's thread.
     */
    fun batchOperation(addresses: List<String>, operation: (BleDevice) -> Unit) {
        addresses.forEach { address ->
            devices[address]?.let { device ->
                operation(device)
            }
        }
    }

    /**
     * Only one interval is tracked in intervalRunnable, and starting another overwrites that field
     * without cancelling the earlier one. Callers that run several must keep the returned runnable
     * and pass it to clearInterval.
     */
    fun setConditionalInterval(
        runWithoutDelay: Boolean,
        intervalMs: Long,
        condition: () -> Boolean,
        action: () -> Unit
    ): Runnable {
        val runnable = ConditionalIntervalRunnable(
            shouldContinue = condition,
            action = action,
            delay = intervalMs
        )
        if (runWithoutDelay) {
            handler.post(runnable)
        } else {
            handler.postDelayed(runnable, intervalMs)
        }
        intervalRunnable = runnable
        return runnable
    }

    // ==================== INITIALIZATION ====================

    fun initialize(): Boolean {
        // Idempotent after a success. A failure leaves isInitialized false, so a later call tries
        // again.
        if (isInitialized) return true
        Log.d("AndroidBleManager", "Initializing BLE Manager......")

        return try {
            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            bluetoothAdapter = bluetoothManager.adapter

            if (bluetoothAdapter == null) {
                Log.e("AndroidBleManager", "Bluetooth adapter is null")
                // Returns from inside the try with isInitialized still false, so connect later
                // finds no adapter and reports the device as not found.
                return false
            }

            Log.d("AndroidBleManager", "BLE Manager initialized successfully")
            isInitialized = true
            true
        } catch (e: Exception) {
            Log.e("AndroidBleManager", "Failed to initialize BLE Manager: ${e.message}")
            false
        }
    }

    /**
     * A SecurityException from a missing permission reads as unavailable instead of propagating.
     */
    fun isBluetoothAvailable(): Boolean =
        try {
            bluetoothAdapter?.isEnabled == true
        } catch (e: SecurityException) {
            false
        }

    fun addOrUpdateDevice(device: BleDevice) {
        devices[device.bleAddress] = device
    }

    fun getDevice(address: String): BleDevice? =
        devices[address]

    /**
     * Requires both a stored GATT object and the handler's getGattState flag. A handler that has
     * only called connectGatt returns false until that flag is set.
     */
    fun hasActiveGatt(address: String): Boolean {
        val handler = connectionHandlers[address] ?: return false
        return handler.bluetoothGatt != null && handler.getGattState
    }

    fun getConnectionTrace(address: String): String {
        val device = devices[address]
        val handler = connectionHandlers[address]
        return "androidDeviceExists=${device != null} " +
            "androidDeviceConnected=${device?.isConnected ?: false} " +
            "androidConnectionState=${device?.connectionState ?: "null"} " +
            "handlerExists=${handler != null} " +
            "handlerGatt=${handler?.bluetoothGatt != null} " +
            "handlerGattState=${handler?.getGattState ?: false} " +
            "servicesDiscovered=${handler?.servicesDiscovered ?: false} " +
            "pending=${handler?.pendingGattOperationName() ?: "null"}"
    }

    fun getAllDevices(): List<BleDevice> =
        devices.values.toList()

    fun getConnectedDevices(): List<BleDevice> =
        devices.values.filter { it.isConnected }

    fun getAutoConnectDevices(): List<BleDevice> =
        devices.values.filter { it.isAutoConnect && !it.isConnected }

    /**
     * Re-posted to the main looper. disconnect runs first while the device entry still exists, so
     * its state can be updated. Once the entry is removed, a later disconnect-cleanup timer finds
     * no device and skips onDeviceDisconnected.
     */
    fun removeDevice(address: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { removeDevice(address) }
            return
        }
        disconnect(address)
        deviceCallbacks.remove(address)
        devices.remove(address)
    }

    /**
     * Counts the union of handler addresses and connected devices, so a connected device with a
     * handler counts once, then adds queued requests. Example: handlers {A,B}, connected {B,C},
     * pending {D} gives 3 + 1 = 4.
     */
    private fun activeConnectionSlotCount(): Int {
        val sessions = LinkedHashSet<String>()
        sessions.addAll(connectionHandlers.keys)
        devices.values.filter { it.isConnected }.forEach { sessions.add(it.bleAddress) }
        return sessions.size + pendingConnections.size
    }

    /**
     * Stale handlers fail isLatestHandler, so only the current handler per address can hold an
     * establishment slot.
     */
    private fun activeLinkEstablishmentCount(): Int =
        connectionHandlers.values.count { it.isEstablishingLink() }

    /**
     * Counts handlers whose link is up (connectedAtMs set). The optional exclusion leaves out the
     * handler whose timeout is being judged.
     */
    private fun establishedConnectionCount(excluding: ConnectionHandler? = null): Int =
        connectionHandlers.values.count { it !== excluding && !it.isEstablishingLink() }

    /**
     * The inferred limit capped at six, or six when nothing has been inferred. An inferred 4 gives
     * 4, and null gives 6.
     */
    private fun effectiveConnectionLimit(): Int =
        minOf(inferredPlatformConnectionLimit ?: 6, 6)

    /**
     * The device is marked connecting and mirrored into BleTDManager right away, so a queued
     * request looks in progress to the rest of the app while it waits.
     */
    private fun enqueueConnectionRequest(
        device: BleDevice,
        traceOrigin: String,
        stage: String,
        detail: String
    ) {
        // Re-putting an existing key keeps its original queue position. connect already coalesces
        // duplicates before reaching here.
        pendingConnections[device.bleAddress] = PendingConnectionRequest(device, traceOrigin)
        device.connectionState = BluetoothProfile.STATE_CONNECTING
        BleTDManager.updateDeviceConnectState(
            device.bleAddress,
            BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTING.state,
            false
        )
        sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
        BleTrace.trace(
            ZYT_CONNECT_TRACE,
            "stage=$stage origin=$traceOrigin address=${device.bleAddress} " +
                "name=${device.bleName} pending=${pendingConnections.size} " +
                "establishing=${activeLinkEstablishmentCount()} " +
                "established=${establishedConnectionCount()} " +
                "effectiveLimit=${effectiveConnectionLimit()} $detail"
        )
    }

    /**
     * Called only from the connect timeout. It returns true when it has turned the timeout into a
     * requeue, so the caller skips the failure path. Example: no GATT callback seen and 4 other
     * established links, so the limit becomes min(4, 4) = 4. A later case with 3 lowers it to 3.
     */
    private fun handleNoCallbackCapacityTimeout(
        handler: ConnectionHandler,
        device: BleDevice
    ): Boolean {
        // If any GATT callback arrived, the stack did respond, so the timeout is not read as a
        // capacity limit.
        if (handler.hasSeenConnectionCallback()) return false
        val openedSockets = establishedConnectionCount(excluding = handler)
        if (openedSockets < MIN_CAPACITY_INFERENCE_CONNECTIONS) return false
        inferredPlatformConnectionLimit = minOf(
            inferredPlatformConnectionLimit ?: openedSockets,
            openedSockets
        )
        handler.trace(
            "PLATFORM_CONNECTION_LIMIT_INFERRED",
            "established=$openedSockets effectiveLimit=${effectiveConnectionLimit()}",
            Log.WARN
        )
        try {
            // The link is asked to disconnect before cleanupConnection closes the GATT object.
            handler.bluetoothGatt?.disconnect()
        } catch (e: Exception) {
            Log.w("AndroidBleManager", "Disconnect after capacity timeout failed: ${e.message}")
        }
        // cleanupConnection drains the queue before this device is re-enqueued. The requeued
        // request therefore goes behind anything already waiting and waits for a later drain.
        cleanupConnection(device.bleAddress, handler)
        enqueueConnectionRequest(
            device,
            handler.traceOrigin,
            "CONNECT_REQUEUED_PLATFORM_CAPACITY",
            "timedOutSession=${handler.traceSessionId}"
        )
        return true
    }

    /**
     * Re-posted to the main looper. It dequeues the oldest requests while fewer than two links are
     * establishing and the handler count is below the effective limit. Each connect() call runs
     * synchronously here and may install a handler, so the loop condition is re-evaluated with the
     * new counts.
     */
    internal fun drainPendingConnections(reason: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { drainPendingConnections(reason) }
            return
        }
        // While Bluetooth is off, queued requests stay queued, and no connect is attempted.
        if (bluetoothExplicitlyDisabled) return
        while (pendingConnections.isNotEmpty() &&
            activeLinkEstablishmentCount() < MAX_CONCURRENT_LINK_ESTABLISHMENTS &&
            connectionHandlers.size < effectiveConnectionLimit()
        ) {
            // The first entry of the insertion-ordered map is the oldest request.
            val next = pendingConnections.entries.first()
            pendingConnections.remove(next.key)
            val request = next.value
            val waitedMs = SystemClock.elapsedRealtime() - request.queuedAtMs
            BleTrace.trace(
                ZYT_CONNECT_TRACE,
                "stage=CONNECT_DEQUEUED reason=$reason address=${request.device.bleAddress} " +
                    "waitMs=$waitedMs pending=${pendingConnections.size} " +
                    "establishing=${activeLinkEstablishmentCount()}"
            )
            // connect() starts a new session id but keeps the original origin. It can still reject
            // or queue the request again after re-checking everything.
            connect(request.device, request.traceOrigin)
        }
    }

    // ==================== CONNECTION MANAGEMENT ====================

    fun connect(device: BleDevice, traceOrigin: String = "manager_direct") {
        // All connect logic runs on the main looper, which lets the plain pendingConnections map
        // and the check-then-install steps below run without locks.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { connect(device, traceOrigin) }
            return
        }
        // A new session id on every call, so the trace lines of one attempt can be grouped even
        // when the attempt is rejected or coalesced.
        val sessionId = "zyt-${connectTraceSerial.incrementAndGet()}"
        traceConnectAttempt(sessionId, traceOrigin, "CONNECT_REQUEST", device)
        if (!hasBluetoothConnectPermission()) {
            traceConnectAttempt(
                sessionId,
                traceOrigin,
                "CONNECT_REJECTED",
                device,
                "reason=no_bluetooth_connect_permission",
                Log.WARN
            )
            notifyDeviceError(device, "Bluetooth connect permission denied")
            return
        }
        if (bluetoothExplicitlyDisabled) {
            traceConnectAttempt(
                sessionId,
                traceOrigin,
                "CONNECT_REJECTED",
                device,
                "reason=bluetooth_explicitly_disabled",
                Log.WARN
            )
            notifyManagerCallbacks("onManagerError") { it.onManagerError("Bluetooth not available") }
            return
        }

        // Relies on the model's isConnected flag, not the handler map. A device marked connected
        // is rejected with an error.
        if (device.isConnected) {
            traceConnectAttempt(
                sessionId,
                traceOrigin,
                "CONNECT_REJECTED",
                device,
                "reason=model_already_connected",
                Log.WARN
            )
            notifyDeviceError(device, "Device already connected")
            return
        }

        // A second request for an address that already has a handler is dropped quietly. No
        // callback is fired, and the existing attempt continues.
        connectionHandlers[device.bleAddress]?.let { existing ->
            traceConnectAttempt(
                sessionId,
                traceOrigin,
                "CONNECT_COALESCED",
                device,
                "reason=handler_already_active existingSession=${existing.traceSessionId} " +
                    "existingOrigin=${existing.traceOrigin}",
                Log.INFO
            )
            return
        }

        // The same applies to an address that is already queued: the queued request keeps its
        // place and origin.
        pendingConnections[device.bleAddress]?.let { existing ->
            traceConnectAttempt(
                sessionId,
                traceOrigin,
                "CONNECT_COALESCED",
                device,
                "reason=request_already_queued queuedOrigin=${existing.traceOrigin}",
                Log.INFO
            )
            return
        }

        // A hard cap of six that counts queued requests too, so a seventh request is rejected
        // instead of queued. Example: 4 handlers plus 2 pending equals 6, so the next request is
        // rejected.
        if (activeConnectionSlotCount() >= 6) {
            traceConnectAttempt(
                sessionId,
                traceOrigin,
                "CONNECT_REJECTED",
                device,
                "reason=maximum_connections_reached",
                Log.WARN
            )
            notifyDeviceError(device, "Maximum connections reached")
            return
        }

        // The device is registered only after the rejection checks, so queued devices are already
        // in devices when disconnect or drain looks them up.
        addOrUpdateDevice(device)

        // Handler count includes links still being established, so the platform limit covers
        // in-flight attempts as well as established ones.
        if (connectionHandlers.size >= effectiveConnectionLimit()) {
            enqueueConnectionRequest(
                device,
                traceOrigin,
                "CONNECT_QUEUED_PLATFORM_CAPACITY",
                ""
            )
            return
        }

        // At most two link establishments run at once. Further devices wait and are started by
        // drainPendingConnections when a handler is cleaned up.
        if (activeLinkEstablishmentCount() >= MAX_CONCURRENT_LINK_ESTABLISHMENTS) {
            enqueueConnectionRequest(
                device,
                traceOrigin,
                "CONNECT_QUEUED_CONCURRENT_ESTABLISHMENT",
                "requestSession=$sessionId"
            )
            return
        }

        // A null adapter, from a failed initialize, gives a null device here and takes the
        // not-found path.
        val bluetoothDevice = bluetoothAdapter?.getRemoteDevice(device.bleAddress)

        if (bluetoothDevice == null) {
            traceConnectAttempt(
                sessionId,
                traceOrigin,
                "CONNECT_REJECTED",
                device,
                "reason=bluetooth_device_not_found",
                Log.WARN
            )
            notifyDeviceError(device, "Device not found")
            return
        }

        val handler = ConnectionHandler(
            device.bleAddress,
            sessionId,
            traceOrigin
        )
        // putIfAbsent installs the handler only if none appeared since the earlier check, so an
        // address never gets two live handlers.
        val existing = connectionHandlers.putIfAbsent(device.bleAddress, handler)
        if (existing != null) {
            traceConnectAttempt(
                sessionId,
                traceOrigin,
                "CONNECT_COALESCED",
                device,
                "reason=concurrent_handler_installed existingSession=${existing.traceSessionId} " +
                    "existingOrigin=${existing.traceOrigin}",
                Log.INFO
            )
            return
        }
        // Resets the timestamps so this handler counts as establishing until connectedAtMs is set.
        handler.markConnectStarted()

        device.connectionState = BluetoothProfile.STATE_CONNECTING
        BleTDManager.updateDeviceConnectState(
            device.bleAddress,
            BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTING.state,
            false
        )
        sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
        handler.trace("HANDLER_INSTALLED", "replacingExistingHandler=false")

        try {
            Log.d(
                "AndroidBleManager",
                "Connecting to ${device.bleAddress}, Handler created: ${connectionHandlers.containsKey(device.bleAddress)}"
            )
            // autoConnect=false asks for a direct connection, which the 5 s startTimeout bounds.
            // TRANSPORT_LE selects LE on dual-mode devices.
            val gatt = bluetoothDevice.connectGatt(
                context,
                false,
                handler.gattCallback,
                BluetoothDevice.TRANSPORT_LE
            )
            // The returned GATT object is stored even when it is null, before the null check, so
            // the trace below reflects what connectGatt returned.
            handler.onHandlerInstalled(gatt)
            handler.trace(
                "CONNECT_GATT_RETURN",
                "gattNull=${gatt == null} autoConnect=false transport=LE"
            )

            if (gatt == null) {
                handler.trace(
                    "CONNECT_FAILED",
                    "reason=connect_gatt_returned_null",
                    Log.ERROR
                )
                notifyDeviceError(device, "connectGatt returned null")
                // cleanupConnection removes this handler and drains the queue, so a failed start
                // frees its slot for the next waiting device.
                cleanupConnection(device.bleAddress, handler)
                device.connectionState = BluetoothProfile.STATE_DISCONNECTED
                BleTDManager.updateDeviceConnectState(
                    device.bleAddress,
                    BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
                    false
                )
                sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
                return
            }

            // Watchdogs and the connect timeout are armed only once a GATT object exists. Both
            // check isLatestHandler, so cleanup or replacement makes them do nothing.
            handler.scheduleTraceWatchdogs()
            handler.startTimeout()
            Log.d("AndroidBleManager", "connectGatt called, Gatt instance: $gatt")

        } catch (e: SecurityException) {
            traceConnectAttempt(
                sessionId,
                traceOrigin,
                "CONNECT_EXCEPTION",
                device,
                "type=${e.javaClass.simpleName} message=${e.message}",
                Log.ERROR
            )
            Log.e("AndroidBleManager", "Security exception: ${e.message}")
            notifyDeviceError(device, "Bluetooth permission denied")
            cleanupConnection(device.bleAddress, handler)
            device.connectionState = BluetoothProfile.STATE_DISCONNECTED
            BleTDManager.updateDeviceConnectState(
                device.bleAddress,
                BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
                false
            )
            //  添加广播通知上层更新Ui
            sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)

        } catch (e: Exception) {
            traceConnectAttempt(
                sessionId,
                traceOrigin,
                "CONNECT_EXCEPTION",
                device,
                "type=${e.javaClass.simpleName} message=${e.message}",
                Log.ERROR
            )
            Log.e("AndroidBleManager", "Connect exception: ${e.message}")
            notifyDeviceError(device, "Connection failed: ${e.message}")
            cleanupConnection(device.bleAddress, handler)
            device.connectionState = BluetoothProfile.STATE_DISCONNECTED
            BleTDManager.updateDeviceConnectState(
                device.bleAddress,
                BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
                false
            )
            //  添加广播通知上层更新Ui
            sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
        }
    }

    fun disconnect(device: BleDevice) {
        disconnect(device.bleAddress)
        Log.d("AndroidBleManager", "disconnect: from device : ${device.bleName}")
    }

    /**
     * Has three outcomes. A queued request is simply removed. An unknown address only gets its
     * status mirrored. A known device is marked disconnected at once, and teardown then happens
     * either asynchronously, through gatt.disconnect with a 2 s fallback, or immediately.
     */
    fun disconnect(address: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { disconnect(address) }
            return
        }
        Log.d(
            "AndroidBleManager",
            "disconnect called for $address, device exists: ${devices.containsKey(address)}, handler exists: ${connectionHandlers.containsKey(address)}"
        )

        val device = devices[address]
        // Cancelling a queued request fires no onDeviceDisconnected, because no link was ever
        // opened.
        if (pendingConnections.remove(address) != null) {
            device?.connectionState = BluetoothProfile.STATE_DISCONNECTED
            BleTDManager.updateDeviceConnectState(
                address,
                BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
                false
            )
            sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
            // Re-checks the queue after the cancellation, so remaining requests are started if
            // capacity allows.
            drainPendingConnections("queued_request_cancelled:$address")
            return
        }
        // Even without a model, the packaged device state is set to disconnected so other layers
        // don't show it as connecting.
        if (device == null) {
            Log.w("AndroidBleManager", "Device not found: $address")
            BleTDManager.updateDeviceConnectState(
                address,
                BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
                false
            )
            sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
            return
        }

        val handler = connectionHandlers[address]
        Log.d(
            "AndroidBleManager",
            "Connected: ${device.isConnected}, Handler GATT: ${handler?.bluetoothGatt}"
        )

        // Update device state immediately when disconnect is requested
        // BleDevice
        device.connectionState = BluetoothProfile.STATE_DISCONNECTED
        // BlePackagingDevice
        BleTDManager.updateDeviceConnectState(
            address,
            BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
            false
        )
        sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)


        // The handler is left installed after gatt.disconnect(). scheduleDisconnectCleanup tears
        // it down after 2 s if it is still the current handler then.
        if (handler?.bluetoothGatt != null) {
            try {
                Log.d("AndroidBleManager", "Calling disconnect() on GATT: ${handler.bluetoothGatt}")
                handler.bluetoothGatt?.disconnect()
                // If disconnect() throws, the catch cleans up at once and notifies, as the no-GATT
                // branch does.
                handler.scheduleDisconnectCleanup()
            } catch (e: Exception) {
                Log.e("AndroidBleManager", "Error during disconnect: ${e.message}")
                cleanupConnection(address, handler)
                notifyDeviceCallbacks(device, "onDeviceDisconnected") {
                    it.onDeviceDisconnected(device)
                }
                updateConnectionCount()
            }
        } else {
            // With no handler or no GATT object there is nothing to wait for, so cleanup and the
            // disconnected notification happen now. cleanupConnection accepts a null handler and
            // still drains.
            cleanupConnection(address, handler)
            notifyDeviceCallbacks(device, "onDeviceDisconnected") { it.onDeviceDisconnected(device) }
            updateConnectionCount()
        }
    }

    fun disconnectAll() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { disconnectAll() }
            return
        }

        // Addresses from all three sources are copied first, because disconnect changes these
        // maps. The set removes duplicates, so each address is disconnected once.
        val addresses = LinkedHashSet<String>().apply {
            addAll(pendingConnections.keys)
            addAll(connectionHandlers.keys)
            devices.values.filter { it.isConnected }.forEach { add(it.bleAddress) }
        }
        addresses.forEach { address ->
            disconnect(address)
        }
    }

    /**
     * Re-posted to the main looper. The disabled flag is set first, so drains triggered by
     * cleanupConnection below return at once instead of starting new connections.
     */
    fun onBluetoothDisabled() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { onBluetoothDisabled() }
            return
        }

        bluetoothExplicitlyDisabled = true
        // The queue is copied and then cleared. Queued devices are marked disconnected without any
        // callback, because no link existed.
        pendingConnections.values.toList().also { pendingConnections.clear() }.forEach { request ->
            request.device.connectionState = BluetoothProfile.STATE_DISCONNECTED
            BleTDManager.updateDeviceConnectState(
                request.device.bleAddress,
                BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
                false
            )
        }

        // Entries are copied because cleanupConnection removes them. Each handler is cleaned up,
        // which closes its GATT object without calling gatt.disconnect first. Devices that are
        // known are then reported as disconnected.
        connectionHandlers.entries.toList().forEach { (address, handler) ->
            val device = devices[address]
            device?.connectionState = BluetoothProfile.STATE_DISCONNECTED
            cleanupConnection(address, handler)
            if (device != null) {
                BleTDManager.updateDeviceConnectState(
                    address,
                    BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
                    false
                )
                notifyDeviceCallbacks(device, "onDeviceDisconnected") {
                    it.onDeviceDisconnected(device)
                }
            }
        }

        sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
        updateConnectionCount()
    }

    /**
     * Clears the flag, forgets any inferred limit so the new session starts at six again, and
     * drains anything queued since. The drain re-posts itself to the main looper.
     */
    fun onBluetoothEnabled() {
        bluetoothExplicitlyDisabled = false
        inferredPlatformConnectionLimit = null
        drainPendingConnections("bluetooth_enabled")
    }

    // ==================== DATA OPERATIONS ====================

    fun writeValue(
        device: BleDevice,
        serviceUUID: UUID,
        characteristicUUID: UUID,
        data: ByteArray
    ): Boolean {
        // Returns true when the write started or was queued behind another GATT operation. It
        // returns false both on errors, which are reported through onDeviceError, and when the
        // write was parked until discovery, in which case no error is reported.
        val handler = connectionHandlers[device.bleAddress]
        logGattEvent(
            event = "writeValue.enter",
            deviceAddress = device.bleAddress,
            serviceUuid = serviceUUID,
            characteristicUuid = characteristicUUID,
            data = data,
            servicesDiscovered = handler?.servicesDiscovered,
            pendingGattOperation = handler?.pendingGattOperationName(),
            extra = "handlerExists=${handler != null}"
        )
        if (handler == null) {
            Log.e("AndroidBleManager", "No connection handler for device: ${device.bleAddress}")
            Log.d("AndroidBleManager", "Available handlers: ${connectionHandlers.keys}")
            notifyDeviceError(device, "Connection handler not found")
            return false
        }

        if (!hasBluetoothConnectPermission()) {
            notifyDeviceError(device, "Bluetooth connect permission denied")
            return false
        }

        val gatt = handler.bluetoothGatt
        if (gatt == null) {
            Log.d("AndroidBleManager", "writeValue: Gatt is null")
            notifyDeviceError(device, "Gatt is null")
            return false
        }

        // Before discovery, getService cannot resolve characteristics. The write is parked, and
        // discovery is requested, which does nothing if a discovery is already in progress.
        if (!handler.servicesDiscovered) {
            Log.d(
                "AndroidBleManager",
                "writeValue pending until discovery | device=${device.bleAddress} " +
                    "serviceUUID=$serviceUUID characteristicUUID=$characteristicUUID"
            )
            // The bytes are copied, so the caller changing its array afterwards does not alter
            // what is replayed after discovery.
            handler.queueWriteUntilDiscovery(
                PendingWriteRequest(
                    device = device,
                    serviceUuid = serviceUUID,
                    characteristicUuid = characteristicUUID,
                    data = data.copyOf()
                )
            )
            handler.requestServiceDiscovery("writeValue_waiting_for_services")
            return false
        }

        val service = gatt.getService(serviceUUID)
        val characteristic = service?.getCharacteristic(characteristicUUID)
        Log.d("AndroidBleManager", "writeValue: start to get characteristic : $characteristic")

        if (characteristic == null) {
            notifyDeviceError(device, "Characteristic not found")
            return false
        }

        val properties = characteristic.properties
        val supportsWriteWithoutResponse =
            (properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
        val supportsWrite = (properties and BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
        if (!supportsWriteWithoutResponse && !supportsWrite) {
            notifyDeviceError(device, "Characteristic is not writable")
            return false
        }
        // Write-without-response is preferred when both are advertised. Properties 0x0C choose
        // WRITE_TYPE_NO_RESPONSE, and 0x08 alone chooses WRITE_TYPE_DEFAULT.
        val writeType = if (supportsWriteWithoutResponse) {
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        } else {
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        }

        // The characteristic object is shared by every queued write to it, so the action assigns
        // this write's bytes again just before starting. Otherwise a later enqueue would overwrite
        // them first.
        characteristic.value = data
        characteristic.writeType = writeType
        logGattEvent(
            event = "writeValue.ready",
            deviceAddress = device.bleAddress,
            serviceUuid = serviceUUID,
            characteristicUuid = characteristicUUID,
            properties = properties,
            writeType = writeType,
            data = data,
            servicesDiscovered = handler.servicesDiscovered,
            pendingGattOperation = handler.pendingGattOperationName()
        )
        val writeSuccess = handler.enqueueGattOperation(
            GattOperation(
                name = "writeCharacteristic",
                serviceUuid = serviceUUID,
                characteristicUuid = characteristicUUID,
                properties = properties,
                writeType = writeType,
                data = data
            ) {
                characteristic.value = data
                gatt.writeCharacteristic(characteristic)
            }
        )

        // A queued write counts as success here, so the warning path means only that an immediate
        // start was refused or threw.
        if (writeSuccess) {
            Log.d("AndroidBleManager", "writeValue  ===>  success")
        } else {
            Log.w("AndroidBleManager", "writeValue  ===>  failed")
            notifyDeviceError(device, "Write characteristic failed to start")
        }

        return writeSuccess
    }

    /**
     * The entity's address must be non-null. An address with no known device returns silently,
     * before any data check.
     */
    fun writeEntity(entityData: EntityData) {
        val address = entityData.address
        val mac = entityData.address
        val data = entityData.data

        Log.d(
            "AndroidBleManager",
            "writeEntity send to : $mac   contains : ${ELKBleDevice.toHexString(data)}"
        )
        Log.d("AndroidBleManager", "length : ${entityData.packLength}")

        // 查找目标设备
        val device = getDevice(address!!) ?: return

        // 关键逻辑：分包发送大数据
        val payload = entityData.data ?: ByteArray(0)
        // packLength must be positive, because the packet count below divides by it.
        val packLength = entityData.packLength
        val writeInterval = entityData.delay

        if (payload.isEmpty()) {
            notifyDeviceError(device, "Data is empty")
            return
        }

        // 使用统一的BLE服务和特征UUID
        val serviceUuid = AppConstant.uuidService
        val characteristicUuid = AppConstant.uuidWriteCha

        // 计算分包数量
        val packCount = if (payload.size % packLength == 0) {
            payload.size / packLength
        } else {
            payload.size / packLength + 1
        }

        Log.d(
            "AndroidBleManager",
            "开始发送大数据: ${payload.size} 字节, 分包: $packCount 包, 每包: $packLength 字节"
        )

        // 创建并执行写入任务
        val writeTask = EntityWriteTask(
            packCount = packCount,
            packLength = packLength,
            data = payload,
            address = address,
            manager = this,
            device = device,
            serviceUuid = serviceUuid,
            characteristicUuid = characteristicUuid,
            writeInterval = writeInterval
        )

        // Packets are prepared on the caller's thread before the send is posted.
        writeTask.preparePackets()
        // 在主线程开始写入
        Handler(Looper.getMainLooper()).post {
            writeTask.sendNextPacket()
        }
    }

    /**
     * Needs discovered services, because the characteristic is resolved from the GATT cache. All
     * lookup failures are reported with the same error. The read itself goes through the
     * per-device operation queue.
     */
    fun readValue(
        device: BleDevice,
        serviceUUID: UUID,
        characteristicUUID: UUID
    ) {
        if (!hasBluetoothConnectPermission()) {
            notifyDeviceError(device, "Bluetooth connect permission denied")
            return
        }

        val handler = connectionHandlers[device.bleAddress]
        val gatt = handler?.bluetoothGatt

        // Null anywhere in the chain of handler, GATT object, service or characteristic gives a
        // null characteristic.
        val characteristic = gatt?.getService(serviceUUID)?.getCharacteristic(characteristicUUID)

        if (handler == null || gatt == null || characteristic == null) {
            notifyDeviceError(device, "Characteristic not found")
            return
        }

        handler.enqueueGattOperation(
            GattOperation(
                name = "readCharacteristic",
                serviceUuid = serviceUUID,
                characteristicUuid = characteristicUUID,
                properties = characteristic.properties
            ) {
                gatt.readCharacteristic(characteristic)
            }
        )
    }

    /**
     * Turns on or off local notification routing at once, then queues the descriptor write through
     * the operation queue. The descriptor write is what changes the peer's behaviour.
     */
    fun enableNotifications(
        device: BleDevice,
        serviceUUID: UUID,
        characteristicUUID: UUID,
        enable: Boolean
    ) {
        BleTrace.trace(
            "AndroidBleManager.enableNotifications enter address=${device.bleAddress} " +
                "service=$serviceUUID characteristic=$characteristicUUID enable=$enable"
        )
        if (!hasBluetoothConnectPermission()) {
            BleTrace.trace("AndroidBleManager.enableNotifications fail: missing BLUETOOTH_CONNECT")
            notifyDeviceError(device, "Bluetooth connect permission denied")
            return
        }

        val handler = connectionHandlers[device.bleAddress]
        val gatt = handler?.bluetoothGatt
        val characteristic = gatt?.getService(serviceUUID)?.getCharacteristic(characteristicUUID)

        if (characteristic == null) {
            BleTrace.trace(
                "AndroidBleManager.enableNotifications fail: characteristic not found handler=${handler != null} gatt=${gatt != null}"
            )
            notifyDeviceError(device, "Characteristic not found")
            return
        }
        BleTrace.trace(
            "AndroidBleManager.enableNotifications characteristic found properties=${characteristic.properties}"
        )

        // This local registration is not queued and happens before the descriptor check. If the
        // descriptor is missing, the error is reported but the local setting stays applied.
        connectionHandlers[device.bleAddress]?.bluetoothGatt?.setCharacteristicNotification(
            characteristic,
            enable
        )

        // Looks up the characteristic's client configuration descriptor, which the error message
        // below calls the CCCD.
        val descriptor = characteristic.getDescriptor(
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        )
        if (descriptor == null) {
            BleTrace.trace("AndroidBleManager.enableNotifications fail: CCCD descriptor not found")
            notifyDeviceError(device, "CCCD descriptor not found")
            return
        }

        // Notify is preferred when the characteristic advertises it, and indicate is used
        // otherwise. Disabling writes the same value in both cases.
        descriptor.value = if (enable) {
            if ((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            } else {
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            }
        } else {
            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        }
        // The characteristic was found only through a non-null handler and GATT object. This check
        // lets the compiler treat both as non-null below.
        if (handler == null || gatt == null) {
            notifyDeviceError(device, "Gatt is null")
            return
        }
        // Captured now, because the descriptor object is shared with any other queued writes to
        // it. The action assigns this value again just before writing.
        val descriptorValue = descriptor.value
        handler.enqueueGattOperation(
            GattOperation(
                name = "writeDescriptor(enableNotifications=$enable)",
                serviceUuid = serviceUUID,
                characteristicUuid = characteristicUUID,
                descriptorUuid = descriptor.uuid,
                properties = characteristic.properties,
                data = descriptor.value
            ) {
                descriptor.value = descriptorValue
                gatt.writeDescriptor(descriptor)
            }
        )
        BleTrace.trace(
            "AndroidBleManager.enableNotifications queued descriptor write desc=${descriptor.uuid} value=${descriptor.value?.joinToString(" ") { "%02X".format(it.toInt() and 0xFF) }}"
        )
    }

    // ==================== DEVICE MANAGEMENT ====================

    fun requestMtu(device: BleDevice, mtu: Int) {
        // Requires the model's connected flag and the connect permission before anything is
        // queued.
        if (!device.isConnected) {
            notifyDeviceError(device, "Device not connected")
            return
        }
        if (!hasBluetoothConnectPermission()) {
            notifyDeviceError(device, "Bluetooth connect permission denied")
            return
        }

        val handler = connectionHandlers[device.bleAddress]
        val gatt = handler?.bluetoothGatt
        if (handler == null || gatt == null) {
            notifyDeviceError(device, "Gatt is null")
            return
        }
        // Capped at 517 with no lower bound, so the requested value is passed through unchanged
        // when it is smaller.
        val requestedMtu = mtu.coerceAtMost(517)
        val started = handler.enqueueGattOperation(
            GattOperation(
                name = "requestMtu($requestedMtu)",
                data = byteArrayOf()
            ) {
                gatt.requestMtu(requestedMtu)
            }
        )
        // The 3.5 s fallback timer starts at enqueue, so time spent queued behind other operations
        // counts against it. The timer acts only if the pending operation is still an MTU request.
        if (started) {
            handler.scheduleMtuTimeout(requestedMtu, "manual_requestMtu")
        }
    }

    /**
     * Issued directly on the GATT object, outside the operation queue, so it is not serialized
     * with other pending operations. A missing handler or GATT object is ignored silently.
     */
    fun readRssi(device: BleDevice) {
        if (!device.isConnected) {
            notifyDeviceError(device, "Device not connected")
            return
        }

        // Read RSSI
        connectionHandlers[device.bleAddress]?.bluetoothGatt?.readRemoteRssi()
    }

    /**
     * Queues a read of every characteristic in the app service. An empty or missing service queues
     * nothing, and a read that fails to start just moves the queue to the next one.
     */
    private fun readDeviceInformation(device: BleDevice) {
        val handler = connectionHandlers[device.bleAddress] ?: return
        val gatt = handler.bluetoothGatt ?: return

        val deviceInfoService = gatt.getService(AppConstant.uuidService)

        // Read all characteristics
        deviceInfoService?.characteristics?.forEach { characteristic ->
            handler.enqueueGattOperation(
                GattOperation(
                    name = "readDeviceInformation",
                    serviceUuid = deviceInfoService.uuid,
                    characteristicUuid = characteristic.uuid,
                    properties = characteristic.properties
                ) {
                    gatt.readCharacteristic(characteristic)
                }
            )
        }
    }

    // ==================== SYSTEM OPERATIONS ====================

    internal fun cleanupConnection(
        address: String,
        expectedHandler: ConnectionHandler? = null
    ) {
        // If a handler is named and is no longer current, only that stale handler is cleaned. The
        // current one is left alone and the queue is not drained. Otherwise the current handler is
        // cleaned, removed by identity and the queue drained.
        val currentHandler = connectionHandlers[address]
        Log.d(
            "AndroidBleManager",
            "cleanupConnection | device=$address handlerExists=${currentHandler != null} " +
                "expectedMatches=${expectedHandler == null || currentHandler === expectedHandler}"
        )
        if (expectedHandler != null && currentHandler !== expectedHandler) {
            expectedHandler.cleanup()
            return
        }
        currentHandler?.cleanup()
        // The two-argument remove deletes the entry only if it still maps to this handler.
        currentHandler?.let { connectionHandlers.remove(address, it) }
        // Runs even when there was no handler, so every cleanup re-checks the pending queue.
        drainPendingConnections("connection_cleaned:$address")
    }

    /**
     * Counts devices by the model's isConnected flag, not by handlers, and reports the count to
     * global callbacks only.
     */
    internal fun updateConnectionCount() {
        val connectedCount = getConnectedDevices().size
        notifyManagerCallbacks("onConnectionStateChanged") {
            it.onConnectionStateChanged(connectedCount)
        }
    }

    // ==================== INNER HANDLER CLASS ====================

    internal inner class ConnectionHandler(
        val deviceAddress: String,
        val traceSessionId: String,
        val traceOrigin: String,
        var bluetoothGatt: BluetoothGatt? = null,
        var timeoutRunnable: Runnable? = null,
        var getGattState: Boolean = false,
        var gattMtu: Int = 0
    ) {
        /**
         * Writes parked until discovery. This queue and gattOperationQueue are guarded by
         * synchronized(this) on the handler, because the methods that touch them are called from
         * the main looper and from outside the handler.
         */
        private val pendingWritesBeforeDiscovery = ArrayDeque<PendingWriteRequest>()
        /**
         * FIFO of operations waiting for pendingGattOperation to clear.
         */
        private val gattOperationQueue = ArrayDeque<GattOperation>()
        /**
         * Timer handles kept so each can be cancelled, or replaced when rescheduled.
         */
        private var discoveryTimeoutRunnable: Runnable? = null
        private var mtuTimeoutRunnable: Runnable? = null
        private var disconnectCleanupRunnable: Runnable? = null

        /**
         * Read by writeValue to decide whether to run a write now or park it.
         * resetGattOperationState clears it.
         */
        @Volatile
        var servicesDiscovered = false

        /**
         * Stops requestServiceDiscovery from queuing a second discovery while one is queued or in
         * flight.
         */
        @Volatile
        internal var serviceDiscoveryInProgress = false

        @Volatile
        private var discoveryRequestedAtMs = 0L
        /**
         * Handles that cleanup cancels along with the handler's own timers.
         */
        internal var deviceReadyRunnable: Runnable? = null
        internal var mtuRetryRunnable: Runnable? = null
        /**
         * Base for the elapsedMs field in trace lines.
         */
        private val traceStartedAtMs = SystemClock.elapsedRealtime()
        private val traceWatchdogs = mutableListOf<Runnable>()

        /**
         * Once set, isLatestHandler stays false, so every timer and callback check treats this
         * handler as stale, even if it is somehow still in the map.
         */
        @Volatile
        private var cleanedUp = false

        /**
         * Checked by the capacity inference. A timeout with no callback at all is what makes the
         * manager suspect a platform limit.
         */
        @Volatile
        private var connectionCallbackSeen = false

        @Volatile
        private var appReadySeen = false

        /**
         * The one in-flight operation. While it is non-null, enqueueGattOperation only appends to
         * the queue.
         */
        @Volatile
        private var pendingGattOperation: GattOperation? = null

        /**
         * Zero means the link is still being established. That state counts against the
         * two-establishment limit and keeps the connect timeout active.
         */
        @Volatile
        internal var connectedAtMs: Long = 0L

        @Volatile
        internal var connectStartedAtMs: Long = 0L

        /**
         * Each handler gets its own callback object, so events from an old connection reach the
         * old handler, where isLatestHandler or isCurrentGattCallback can reject them.
         */
        val gattCallback: BluetoothGattCallback = ConnectionGattCallback(
            handler = this,
            manager = this@AndroidBleManager
        )

        /**
         * The packaged-device lookup is wrapped in runCatching, so a failure there only turns its
         * fields to null instead of breaking the trace.
         */
        fun trace(stage: String, extra: String = "", priority: Int = Log.DEBUG) {
            val device = devices[deviceAddress]
            val wrapper = runCatching { BleTDManager.findDevice(deviceAddress) }.getOrNull()
            BleTrace.trace(
                ZYT_CONNECT_TRACE,
                "session=$traceSessionId stage=$stage origin=$traceOrigin " +
                    "address=$deviceAddress name=${device?.bleName ?: "null"} " +
                    "elapsedMs=${SystemClock.elapsedRealtime() - traceStartedAtMs} " +
                    "callbackSeen=$connectionCallbackSeen appReady=$appReadySeen " +
                    "services=$servicesDiscovered latest=${isLatestHandler()} " +
                    "gatt=${bluetoothGatt?.let { Integer.toHexString(System.identityHashCode(it)) } ?: "null"} " +
                    "pending=${pendingGattOperationName() ?: "null"} " +
                    "modelState=${device?.connectionState ?: "null"} " +
                    "modelConnected=${device?.isConnected ?: false} " +
                    "wrapperState=${wrapper?.state ?: "null"} " +
                    "allow=${wrapper?.isAllowSendData ?: false} $extra",
                priority
            )
        }

        /**
         * At 3, 8 and 15 s, logs the first stage not yet reached. Example: the callback was seen
         * but the app is not ready, so it logs WAITING_FOR_APP_READY. It stays silent once
         * services are discovered or when the handler is stale.
         */
        fun scheduleTraceWatchdogs() {
            listOf(3_000L, 8_000L, 15_000L).forEach { delayMs ->
                val watchdog = Runnable {
                    if (!isLatestHandler()) return@Runnable
                    val stage = when {
                        !connectionCallbackSeen -> "WAITING_FOR_GATT_CALLBACK"
                        !appReadySeen -> "WAITING_FOR_APP_READY"
                        !servicesDiscovered -> "WAITING_FOR_SERVICES"
                        else -> return@Runnable
                    }
                    trace(stage, "checkpointMs=$delayMs", Log.WARN)
                }
                // Kept in a list so cleanup can remove every watchdog still scheduled.
                traceWatchdogs.add(watchdog)
                handler.postDelayed(watchdog, delayMs)
            }
        }

        private fun cancelTraceWatchdogs() {
            traceWatchdogs.forEach { handler.removeCallbacks(it) }
            traceWatchdogs.clear()
        }

        internal fun markConnectionCallback() {
            connectionCallbackSeen = true
        }

        fun hasSeenConnectionCallback(): Boolean = connectionCallbackSeen

        /**
         * Also writes a trace line with the given stage, so reaching app readiness shows up in the
         * connect trace.
         */
        internal fun markAppReady(stage: String, extra: String = "") {
            appReadySeen = true
            trace(stage, extra)
        }

        fun hasPendingGattOperation(): Boolean = pendingGattOperation != null

        fun pendingGattOperationName(): String? = pendingGattOperation?.name

        /**
         * Wall-clock time, unlike the elapsedRealtime used for trace timing. Clearing
         * connectedAtMs puts the handler back into the establishing state.
         */
        fun markConnectStarted() {
            connectStartedAtMs = System.currentTimeMillis()
            connectedAtMs = 0L
            discoveryRequestedAtMs = 0L
        }

        /**
         * Clears the discovered flag, so a new GATT object always starts with writes parked until
         * discovery.
         */
        fun onHandlerInstalled(initialGatt: BluetoothGatt?) {
            bluetoothGatt = initialGatt
            servicesDiscovered = false
        }

        /**
         * True only for the handler currently mapped to its address that has not been cleaned up.
         * Every timer checks this before acting.
         */
        fun isLatestHandler(): Boolean =
            !cleanedUp && connectionHandlers[deviceAddress] === this

        /**
         * Stale handlers never count, so a cleaned-up attempt frees its establishment slot at
         * once.
         */
        fun isEstablishingLink(): Boolean =
            isLatestHandler() && connectedAtMs == 0L

        /**
         * Accepts any GATT object while none is stored yet, for example before onHandlerInstalled
         * runs, and afterwards only the stored one.
         */
        internal fun isCurrentGattCallback(gatt: BluetoothGatt?): Boolean =
            isLatestHandler() && (bluetoothGatt == null || bluetoothGatt === gatt)

        /**
         * Uses clearInterval, so if the retry is also the manager's tracked interval, that field
         * is cleared too.
         */
        internal fun cancelMtuRetry() {
            mtuRetryRunnable?.let { clearInterval(it) }
            mtuRetryRunnable = null
        }

        internal fun cancelDeviceReady() {
            deviceReadyRunnable?.let { handler.removeCallbacks(it) }
            deviceReadyRunnable = null
        }

        /**
         * The append is done under the lock, but the queue size in the log is read afterwards, so
         * it may already include later writes.
         */
        fun queueWriteUntilDiscovery(request: PendingWriteRequest) {
            synchronized(this) {
                pendingWritesBeforeDiscovery.addLast(request)
            }
            logGattEvent(
                event = "queueWriteUntilDiscovery",
                deviceAddress = deviceAddress,
                serviceUuid = request.serviceUuid,
                characteristicUuid = request.characteristicUuid,
                data = request.data,
                servicesDiscovered = servicesDiscovered,
                pendingGattOperation = pendingGattOperationName(),
                extra = "queuedWrites=${pendingWritesBeforeDiscovery.size}"
            )
        }

        /**
         * Drains under the lock and fires one onDeviceError per dropped write, so three parked
         * writes give three errors. If the device model is already gone, the writes are dropped
         * with no notification.
         */
        fun failPendingWrites(reason: String) {
            val drained = synchronized(this) {
                pendingWritesBeforeDiscovery.toList().also { pendingWritesBeforeDiscovery.clear() }
            }
            if (drained.isEmpty()) return
            val device = devices[deviceAddress] ?: return
            drained.forEach { _ ->
                notifyDeviceCallbacks(device, "onDeviceError") { it.onDeviceError(device, reason) }
            }
            logGattEvent(
                event = "failPendingWrites",
                deviceAddress = deviceAddress,
                servicesDiscovered = servicesDiscovered,
                pendingGattOperation = pendingGattOperationName(),
                extra = "reason=$reason count=${drained.size}"
            )
        }

        /**
         * Drains under the lock and replays outside it through writeValue, which checks
         * servicesDiscovered again. It must run after that flag is true, or each write is parked
         * again and discovery is requested again.
         */
        fun flushPendingWritesAfterDiscovery() {
            val drained = synchronized(this) {
                pendingWritesBeforeDiscovery.toList().also { pendingWritesBeforeDiscovery.clear() }
            }
            if (drained.isEmpty()) return
            logGattEvent(
                event = "flushPendingWritesAfterDiscovery",
                deviceAddress = deviceAddress,
                servicesDiscovered = servicesDiscovered,
                pendingGattOperation = pendingGattOperationName(),
                extra = "count=${drained.size}"
            )
            drained.forEach { pending ->
                writeValue(
                    pending.device,
                    pending.serviceUuid,
                    pending.characteristicUuid,
                    pending.data
                )
            }
        }

        internal fun clearDiscoveryTimeout() {
            discoveryTimeoutRunnable?.let { handler.removeCallbacks(it) }
            discoveryTimeoutRunnable = null
        }

        internal fun clearMtuTimeout() {
            mtuTimeoutRunnable?.let { handler.removeCallbacks(it) }
            mtuTimeoutRunnable = null
        }

        /**
         * Replaces any earlier MTU timer. After 3.5 s, if an MTU request is still the pending
         * operation, it sets gattMtu to 23, releases the queue and asks for service discovery, so
         * setup continues without an MTU reply.
         */
        fun scheduleMtuTimeout(requestedMtu: Int, source: String) {
            clearMtuTimeout()
            val runnable = Runnable {
                if (!isLatestHandler()) return@Runnable
                if (pendingGattOperationName()?.startsWith("requestMtu(") == true) {
                    gattMtu = 23
                    trace("MTU_TIMEOUT_FALLBACK", "requested=$requestedMtu source=$source", Log.WARN)
                    logGattEvent(
                        event = "requestMtuTimeout",
                        deviceAddress = deviceAddress,
                        servicesDiscovered = servicesDiscovered,
                        pendingGattOperation = pendingGattOperationName(),
                        extra = "requestedMtu=$requestedMtu source=$source"
                    )
                    completePendingGattOperation("requestMtu timeout requestedMtu=$requestedMtu source=$source")
                    requestServiceDiscovery("requestMtuTimeoutFallback")
                }
            }
            mtuTimeoutRunnable = runnable
            handler.postDelayed(runnable, 3500L)
        }

        /**
         * Fires after 12 s only if services are still not discovered. It releases the queue only
         * when the pending operation is the discovery itself. A discovery still waiting in the
         * queue stays there, with the in-progress flag cleared.
         */
        private fun scheduleDiscoveryTimeout() {
            clearDiscoveryTimeout()
            // On timeout the queued writes are failed and an in-flight discovery releases the
            // operation queue. The link itself is left open.
            val runnable = Runnable {
                if (!isLatestHandler()) return@Runnable
                if (!servicesDiscovered) {
                    serviceDiscoveryInProgress = false
                    trace(
                        "SERVICES_TIMEOUT",
                        "elapsedSinceRequestMs=${System.currentTimeMillis() - discoveryRequestedAtMs}",
                        Log.WARN
                    )
                    logGattEvent(
                        event = "serviceDiscoveryTimeout",
                        deviceAddress = deviceAddress,
                        servicesDiscovered = servicesDiscovered,
                        pendingGattOperation = pendingGattOperationName(),
                        extra = "elapsedSinceRequest=${System.currentTimeMillis() - discoveryRequestedAtMs}"
                    )
                    failPendingWrites("Service discovery timeout")
                    if (pendingGattOperationName()?.startsWith("discoverServices[") == true) {
                        completePendingGattOperation("discoverServices timeout")
                    }
                }
            }
            discoveryTimeoutRunnable = runnable
            handler.postDelayed(runnable, 12000L)
        }

        /**
         * Returns a result string: stale_handler, no_gatt, no_permission, already_in_progress,
         * started_or_queued or failed_to_start. Each outcome is logged and traced.
         */
        fun requestServiceDiscovery(reason: String): String {
            val gatt = bluetoothGatt
            if (!isLatestHandler()) {
                logGattEvent(
                    event = "requestServiceDiscovery",
                    deviceAddress = deviceAddress,
                    servicesDiscovered = servicesDiscovered,
                    pendingGattOperation = pendingGattOperationName(),
                    extra = "reason=$reason result=stale_handler"
                )
                trace("SERVICE_DISCOVERY_REQUEST", "reason=$reason result=stale_handler", Log.WARN)
                return "stale_handler"
            }
            if (gatt == null) {
                logGattEvent(
                    event = "requestServiceDiscovery",
                    deviceAddress = deviceAddress,
                    servicesDiscovered = servicesDiscovered,
                    pendingGattOperation = pendingGattOperationName(),
                    extra = "reason=$reason result=no_gatt"
                )
                trace("SERVICE_DISCOVERY_REQUEST", "reason=$reason result=no_gatt", Log.WARN)
                return "no_gatt"
            }
            if (!hasBluetoothConnectPermission()) {
                logGattEvent(
                    event = "requestServiceDiscovery",
                    deviceAddress = deviceAddress,
                    servicesDiscovered = servicesDiscovered,
                    pendingGattOperation = pendingGattOperationName(),
                    extra = "reason=$reason result=no_permission"
                )
                trace("SERVICE_DISCOVERY_REQUEST", "reason=$reason result=no_permission", Log.WARN)
                return "no_permission"
            }
            if (serviceDiscoveryInProgress) {
                logGattEvent(
                    event = "requestServiceDiscovery",
                    deviceAddress = deviceAddress,
                    servicesDiscovered = servicesDiscovered,
                    pendingGattOperation = pendingGattOperationName(),
                    extra = "reason=$reason result=already_in_progress"
                )
                trace("SERVICE_DISCOVERY_REQUEST", "reason=$reason result=already_in_progress")
                return "already_in_progress"
            }
            // The flag is set and the timeout armed before enqueuing, so a discovery waiting
            // behind other operations is still covered by the 12 s timer.
            serviceDiscoveryInProgress = true
            discoveryRequestedAtMs = System.currentTimeMillis()
            scheduleDiscoveryTimeout()
            val started = enqueueGattOperation(
                GattOperation(
                    name = "discoverServices[$reason]"
                ) {
                    gatt.discoverServices()
                }
            )
            val result = if (started) "started_or_queued" else "failed_to_start"
            // When the immediate start fails, both are rolled back, so the next request can try
            // again.
            if (!started) {
                serviceDiscoveryInProgress = false
                clearDiscoveryTimeout()
            }
            logGattEvent(
                event = "requestServiceDiscovery",
                deviceAddress = deviceAddress,
                servicesDiscovered = servicesDiscovered,
                pendingGattOperation = pendingGattOperationName(),
                extra = "reason=$reason result=$result"
            )
            trace(
                "SERVICE_DISCOVERY_REQUEST",
                "reason=$reason result=$result discoveryInProgress=$serviceDiscoveryInProgress",
                if (started) Log.DEBUG else Log.WARN
            )
            return result
        }

        /**
         * Drops queued operations and parked writes without any error callbacks. cleanup calls
         * failPendingWrites first, so parked writers still hear of the failure on that path.
         */
        fun resetGattOperationState() {
            synchronized(this) {
                gattMtu = 0
                servicesDiscovered = false
                pendingGattOperation = null
                gattOperationQueue.clear()
                pendingWritesBeforeDiscovery.clear()
            }
            serviceDiscoveryInProgress = false
            clearDiscoveryTimeout()
            clearMtuTimeout()
        }

        /**
         * The slot is claimed inside the lock and the action runs outside it. It returns true when
         * the operation was queued or started, and false only when an immediate start failed.
         */
        fun enqueueGattOperation(operation: GattOperation): Boolean {
            val operationToExecute = synchronized(this) {
                if (pendingGattOperation != null) {
                    gattOperationQueue.addLast(operation)
                    null
                } else {
                    pendingGattOperation = operation
                    operation
                }
            }
            if (operationToExecute == null) {
                logGattEvent(
                    event = "queueGattOperation",
                    deviceAddress = deviceAddress,
                    serviceUuid = operation.serviceUuid,
                    characteristicUuid = operation.characteristicUuid,
                    descriptorUuid = operation.descriptorUuid,
                    properties = operation.properties,
                    writeType = operation.writeType,
                    data = operation.data,
                    servicesDiscovered = servicesDiscovered,
                    pendingGattOperation = pendingGattOperationName(),
                    extra = "queued=${operation.name} queueSize=${gattOperationQueue.size}"
                )
                return true
            }
            return executePendingGattOperation(operation)
        }

        /**
         * Clears the slot and promotes the next queued operation under the lock, then starts it
         * outside. Calling it with nothing pending just clears the slot and logs.
         */
        fun completePendingGattOperation(reason: String) {
            val nextOperation = synchronized(this) {
                pendingGattOperation = null
                if (gattOperationQueue.isNotEmpty()) {
                    gattOperationQueue.removeFirst().also { pendingGattOperation = it }
                } else {
                    null
                }
            }
            logGattEvent(
                event = "completePendingGattOperation",
                deviceAddress = deviceAddress,
                servicesDiscovered = servicesDiscovered,
                pendingGattOperation = pendingGattOperationName(),
                extra = reason
            )
            nextOperation?.let { executePendingGattOperation(it) }
        }

        /**
         * A start that returns false or throws clears the slot, if it still holds this operation,
         * and completes it, so the queue moves on. A run of failing operations therefore starts
         * each next one in turn, nested inside this call.
         */
        private fun executePendingGattOperation(operation: GattOperation): Boolean {
            logGattEvent(
                event = "executeGattOperation",
                deviceAddress = deviceAddress,
                serviceUuid = operation.serviceUuid,
                characteristicUuid = operation.characteristicUuid,
                descriptorUuid = operation.descriptorUuid,
                properties = operation.properties,
                writeType = operation.writeType,
                data = operation.data,
                servicesDiscovered = servicesDiscovered,
                pendingGattOperation = pendingGattOperationName(),
                extra = operation.name
            )
            val started = try {
                operation.action()
            } catch (e: SecurityException) {
                Log.e("AndroidBleManager", "Security exception during ${operation.name}: ${e.message}")
                false
            } catch (e: Exception) {
                Log.e("AndroidBleManager", "Exception during ${operation.name}: ${e.message}")
                false
            }
            if (!started) {
                synchronized(this) {
                    if (pendingGattOperation === operation) {
                        pendingGattOperation = null
                    }
                }
                completePendingGattOperation("${operation.name} start returned false")
            }
            return started
        }

        /**
         * Does nothing if this handler is stale or already connected. After 5 s without a
         * connection, it first tries the capacity requeue. Otherwise it marks the device
         * disconnected, reports onDeviceConnectionFailed, asks the link to disconnect and cleans
         * up, which frees the slot for queued devices.
         */
        fun startTimeout() {
            if (!isLatestHandler() || connectedAtMs > 0L) return
            val runnable = Runnable {
                if (isLatestHandler() && connectedAtMs <= 0L) {
                    trace("CONNECT_TIMEOUT", "timeoutMs=$CONNECTION_TIMEOUT_MS", Log.ERROR)
                    // If the device model was removed meanwhile, the timeout stops here and does
                    // not clean up the handler.
                    val device = devices[deviceAddress] ?: return@Runnable
                    if (handleNoCallbackCapacityTimeout(this, device)) return@Runnable
                    device.connectionState = BluetoothProfile.STATE_DISCONNECTED
                    BleTDManager.updateDeviceConnectState(
                        deviceAddress,
                        BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
                        false
                    )
                    sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
                    notifyDeviceCallbacks(device, "onDeviceConnectionFailed") {
                        it.onDeviceConnectionFailed(device, "Connection timeout")
                    }

                    try {
                        bluetoothGatt?.disconnect()
                    } catch (e: Exception) {
                        Log.w("AndroidBleManager", "Disconnect after timeout failed: ${e.message}")
                    }

                    // Clean up
                    cleanupConnection(deviceAddress, this)
                }
            }
            timeoutRunnable = runnable
            handler.postDelayed(runnable, CONNECTION_TIMEOUT_MS)
        }

        /**
         * Replaces any earlier fallback. After 2 s, a handler that is still current is cleaned up,
         * the device is reported disconnected and the connected count is refreshed.
         */
        fun scheduleDisconnectCleanup() {
            disconnectCleanupRunnable?.let { handler.removeCallbacks(it) }
            disconnectCleanupRunnable = Runnable {
                if (!isLatestHandler()) return@Runnable
                trace("DISCONNECT_CALLBACK_TIMEOUT", "timeoutMs=$DISCONNECT_CLEANUP_TIMEOUT_MS", Log.WARN)
                val device = devices[deviceAddress]
                cleanupConnection(deviceAddress, this)
                device?.let {
                    notifyDeviceCallbacks(it, "onDeviceDisconnected") {
                        callback -> callback.onDeviceDisconnected(it)
                    }
                }
                updateConnectionCount()
            }
            handler.postDelayed(disconnectCleanupRunnable!!, DISCONNECT_CLEANUP_TIMEOUT_MS)
        }

        /**
         * Also cleared by cleanup, so a connect timeout never fires for a cleaned-up handler.
         */
        fun cancelTimeout() {
            timeoutRunnable?.let { handler.removeCallbacks(it) }
            timeoutRunnable = null
        }

        /**
         * Idempotent through cleanedUp. The trace runs before the flag is set, so it still shows
         * the pre-cleanup state. Setting the flag early makes any runnable already running treat
         * this handler as stale.
         */
        fun cleanup() {
            if (cleanedUp) return
            trace("HANDLER_CLEANUP")
            cleanedUp = true
            cancelTraceWatchdogs()
            cancelTimeout()
            disconnectCleanupRunnable?.let { handler.removeCallbacks(it) }
            disconnectCleanupRunnable = null
            cancelMtuRetry()
            cancelDeviceReady()
            clearDiscoveryTimeout()
            clearMtuTimeout()
            // Parked writers are failed before resetGattOperationState clears their queue
            // silently, so they still receive an error.
            failPendingWrites("Connection cleaned up before service discovery completed")
            resetGattOperationState()
            // Closing releases the GATT object. Clearing the field afterwards makes later calls
            // see no GATT object and fail through the no-GATT paths.
            bluetoothGatt?.close()
            bluetoothGatt = null
        }
    }
}
