/*
 * Handles the Android GATT callbacks for one connection handler and turns them into state on that
 * handler, on the shared AndroidBleManager, on BleTDManager and in app broadcasts. Every callback
 * resolves its BleDevice through handler.deviceAddress in manager.devices. Every callback except
 * onMtuChanged also drops events for which handler.isCurrentGattCallback rejects the gatt;
 * onMtuChanged does its own check. A connect starts a repeating MTU request loop. Either the MTU
 * reply or a fallback late in that loop marks the device connected, starts service discovery and
 * sends a device-ready broadcast. Discovery success releases held writes, and MTU, read, write and
 * descriptor replies each complete the handler's pending GATT operation.
 */
package com.lanrotro.ledlamppro.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.util.Log
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.constant.DeviceName

/**
 * One instance is bound to one ConnectionHandler and the manager that owns it, and every device
 * lookup below is keyed by handler.deviceAddress rather than by the gatt passed in.
 */
@SuppressLint("MissingPermission")
class ConnectionGattCallback(
    private val handler: AndroidBleManager.ConnectionHandler,
    private val manager: AndroidBleManager,
) : BluetoothGattCallback() {

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        // This is recorded before any lookup or staleness check, so even callbacks that are later
        // ignored still count.
        handler.markConnectionCallback()
        // The identity hash in hex labels which BluetoothGatt object sent the callback, so traces
        // from different gatt instances can be told apart; a null gatt is labelled "null".
        val gattLabel = gatt?.let { Integer.toHexString(System.identityHashCode(it)) } ?: "null"
        handler.trace("GATT_STATE_CALLBACK", "status=$status newState=$newState callbackGatt=$gattLabel")
        // A missing entry and an entry that is not a BleDevice both end here, before any state
        // change, with only a warning trace.
        val device = manager.devices[handler.deviceAddress] as? BleDevice
        if (device == null) {
            handler.trace("GATT_STATE_DEVICE_MISSING", "status=$status newState=$newState", Log.WARN)
            return
        }
        // Both flags are read once and reused for the log line and for the staleness decision, so
        // the two always agree.
        val isLatestHandler = handler.isLatestHandler
        val isCurrentGatt = handler.isCurrentGattCallback(gatt)
        // These two are written only inside the MTU fallback tick, and the summary log after the
        // when block reads them.
        var discoverServicesCalledImmediately = false
        var discoverServicesResult: String? = "not_called"
        // This is captured before the STATE_CONNECTED branch stamps connectedAtMs, so it reflects
        // whether the link was up before this callback. The error block at the end uses it to
        // leave an ordinary drop of an established link to the disconnect branch alone.
        val wasLinkUp = handler.connectedAtMs > 0L

        val deviceAddress = device.bleAddress
        manager.logGattEvent(
            callbackName = "onConnectionStateChange",
            deviceAddress = deviceAddress,
            servicesDiscovered = handler.servicesDiscovered,
            pendingOperation = handler.pendingGattOperationName(),
            details = "status=$status newState=$newState isLatestHandler=$isLatestHandler isCurrentGatt=$isCurrentGatt"
        )

        // A gatt the handler does not accept as current is only traced and logged, so its state
        // never reaches the device, BleTDManager or the connection count.
        if (!isCurrentGatt) {
            handler.trace("STALE_GATT_STATE_IGNORED", "status=$status newState=$newState isLatestHandler=$isLatestHandler", Log.WARN)
            Log.w(
                "AndroidBleManager",
                "Ignoring stale onConnectionStateChange for ${handler.deviceAddress} status=$status newState=$newState"
            )
            return
        }

        // Only these three states are handled; any other newState goes straight to the connection
        // count update and the error check.
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                // The connect timeout is cancelled and the operation queue reset before
                // connectedAtMs is stamped and the MTU loop starts enqueuing requests.
                handler.cancelTimeout()

                handler.resetGattOperationState()
                handler.connectedAtMs = System.currentTimeMillis()
                handler.trace("LINK_CONNECTED", "status=$status")
                // The reason string carries the address, for example "link_connected:AA:BB:...",
                // and identifies which link freed the pending connections.
                manager.drainPendingConnections("link_connected:${handler.deviceAddress}")
                // name is captured once at connect, while several checks in the tick read
                // device.bleName fresh on each run.
                val name = device.bleName
                // retryTime is shared by the condition lambda and the tick lambda and survives
                // across ticks, because both close over the same local var.
                var retryTime = 0
                // Повторяем запрос MTU каждые 500 мс, пока MTU не получен (не более 5 попыток)
                handler.cancelMtuRetry()
                // The loop handle is kept on the handler as mtuRetryRunnable. cancelMtuRetry is
                // called right before this and again in onMtuChanged on success.
                handler.mtuRetryRunnable = manager.setConditionalInterval(false, 500,
                    {
                        // The gate holds while this handler is still the latest, no MTU has been
                        // stored, and retryTime is 0 through 5. Ticks therefore run with retryTime
                        // 0, 1, 2, 3, 4 and 5, and the tick at 5 can take the fallback, which sets
                        // gattMtu to 23 and closes the gate.
                        handler.isLatestHandler && handler.gattMtu == 0 && retryTime <= 5
                    },
                    {
                        // The handler can be replaced between the gate check and this body, so the
                        // body checks again before touching the gatt.
                        if (!handler.isLatestHandler) {
                            handler.trace("STALE_MTU_RETRY_SKIPPED", "retry=$retryTime", Log.WARN)
                            return@setConditionalInterval
                        }
                        handler.trace("MTU_RETRY_TICK", "retry=$retryTime gattMtu=${handler.gattMtu} getGattState=${handler.getGattState}")
                        // Размер MTU зависит от модели устройства
                        val mtuValue = when {
                            // The branches are tried in order and the first match wins. A name
                            // containing "-OG" gets 124 even if it also starts with "AZUMI"; a
                            // Lampas-protocol name gets 512; a name starting "ELK-FIRED" gets 160.
                            device.bleName.contains("-OG") -> 124
                            device.bleName.contains("-OH") -> 124
                            DeviceName.isLampasProtocolName(name) || name.startsWith(DeviceName.MELK_OD_1 + "31") -> 512
                            name.startsWith("ELK-FIRED") ||
                                name.startsWith("ELK-FIREE") ||
                                name.startsWith("ELK-FIREF") ||
                                name.startsWith("AZUMI") ||
                                name.startsWith("MELK-OC51") ||
                                device.bleName.startsWith("AZUMI") ||
                                device.bleName.startsWith("MELK-OC51") ||
                                LPHelper.isFishTank(device.bleName)
                                -> 160
                            // Names matched by none of the above get 256 if manager.isRequestMtu
                            // accepts them, otherwise 63.
                            manager.isRequestMtu(device.bleName) -> 256
                            else -> 63
                        }
                        // If a GATT operation is still pending, for example the previous
                        // requestMtu, this tick sends nothing, but retryTime still increases
                        // below.
                        if (gatt != null && !handler.hasPendingGattOperation()) {
                            val started = handler.enqueueGattOperation(
                                AndroidBleManager.GattOperation(
                                    name = "requestMtu($mtuValue)",
                                    value = ByteArray(0),
                                    action = { gatt.requestMtu(mtuValue) }
                                )
                            )
                            // The MTU timeout is armed only when enqueueGattOperation reports that
                            // the request actually started.
                            if (started) {
                                handler.scheduleMtuTimeout(mtuValue, "connect_loop")
                            }
                            handler.trace("MTU_REQUEST", "requested=$mtuValue retry=$retryTime started=$started")
                        }
                        // On the tick with retryTime 5 the device is declared connected anyway if
                        // no MTU reply has set getGattState. This fallback repeats the connected
                        // sequence from onMtuChanged, with gattMtu forced to 23 and the
                        // device-ready broadcast sent at once instead of after a delay.
                        if (retryTime == 5 && !handler.getGattState) {
                            handler.gattMtu = 23
                            // bluetoothGatt is assigned here as in onMtuChanged, after which
                            // onMtuChanged accepts only this same gatt object.
                            handler.bluetoothGatt = gatt
                            device.setConnectionState(BluetoothProfile.STATE_CONNECTED)
                            manager.notifyDeviceConnected(device)
                            Log.d(
                                "AndroidBleManager",
                                "onConnectionStateChange: connected to : " + device.bleAddress
                            )

                            BleTDManager.updateDeviceConnectState(
                                device.bleAddress,
                                BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTED.state,
                                true
                            )
                            handler.markAppReady("APP_READY_MTU_FALLBACK", "retry=$retryTime mtu=${handler.gattMtu}")
                            // Data sync is skipped for fish tank and background light devices; the
                            // online broadcast below still goes out for all devices.
                            if (!isFishTank() && !isBackgroundLight()) {
                                BleTDManager.syncData()
                            }
                            sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
                            if (gatt != null) {
                                discoverServicesCalledImmediately = true
                                // The discovery result string is kept for the summary log line
                                // only.
                                discoverServicesResult = handler.requestServiceDiscovery("connected_mtu_fallback")
                            }
                            handler.trace("DEVICE_READY_BROADCAST", "source=mtu_fallback")
                            sendDeviceReady(
                                MyApp.instance.applicationContext,
                                device.bleAddress
                            )
                            // getGattState is set last, so this fallback body runs at most once
                            // per loop.
                            handler.getGattState = true
                        }
                        // The counter grows on every tick that passes the staleness check, whether
                        // or not a request was sent.
                        retryTime += 1
                    })
            }

            // The connecting state only updates the device, BleTDManager and the online broadcast;
            // timeouts and the operation queue are left as they are.
            BluetoothProfile.STATE_CONNECTING -> {
                handler.trace("LINK_CONNECTING", "status=$status")
                Log.d(
                    "AndroidBleManager",
                    "onConnectionStateChange: connecting : " + device.bleAddress
                )
                device.setConnectionState(BluetoothProfile.STATE_CONNECTING)

                BleTDManager.updateDeviceConnectState(
                    device.bleAddress,
                    BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTING.state,
                    false
                )
                sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
            }

            BluetoothProfile.STATE_DISCONNECTED -> {
                handler.cancelTimeout()
                // A clean disconnect with status 0 is traced at debug level, and any other status
                // at warn.
                handler.trace("LINK_DISCONNECTED", "status=$status", if (status == 0) Log.DEBUG else Log.WARN)
                device.setConnectionState(BluetoothProfile.STATE_DISCONNECTED)

                BleTDManager.updateDeviceConnectState(
                    device.bleAddress,
                    BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
                    false
                )
                sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
                Log.d(
                    "AndroidBleManager",
                    "onConnectionStateChange: disconnected : " + device.bleAddress
                )
                // The operation queue is reset and the connection cleaned up before listeners hear
                // onDeviceDisconnected, so listeners see the connection already torn down.
                handler.resetGattOperationState()
                // Полная очистка при разрыве соединения
                manager.cleanupConnection(handler.deviceAddress, handler)
                manager.notifyDeviceCallbacks(device, "onDeviceDisconnected") { listener ->
                    listener.onDeviceDisconnected(device)

                }
                // The BleTDManager callback state for this address is reset last, after all
                // listeners have run.
                BleTDManager.resetFTCallbackState(device.bleAddress)
            }
        }
        // Обновляем счетчик подключений
        manager.updateConnectionCount()
        Log.d(
            "AndroidBleManager",
            "onConnectionStateChange summary | device=${handler.deviceAddress} status=$status newState=$newState isLatestHandler=$isLatestHandler discoverServicesCalledImmediately=$discoverServicesCalledImmediately discoverServicesResult=$discoverServicesResult thread=${Thread.currentThread().name}"
        )

        // This runs after the newState branch for any non-success status, except when a link that
        // had connected drops, which the disconnect branch already handled. So a failed attempt
        // reported with STATE_DISCONNECTED repeats the state update and cleanupConnection, and a
        // failure reported with STATE_CONNECTED tears down a link the branch just began setting up.
        if (status != BluetoothGatt.GATT_SUCCESS &&
            !(newState == BluetoothProfile.STATE_DISCONNECTED && wasLinkUp)
        ) {
            handler.cancelTimeout()
            handler.trace("GATT_CONNECTION_ERROR", "status=$status newState=$newState", Log.ERROR)
            device.setConnectionState(BluetoothProfile.STATE_DISCONNECTED)

            BleTDManager.updateDeviceConnectState(
                device.bleAddress,
                BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state,
                false
            )
            sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)

            Log.e("AndroidBleManager", "device name: ${device.bleName}  GATT error: $status")
            // Held writes are failed before listeners are told of the failure, and
            // cleanupConnection runs last.
            handler.failPendingWrites("GATT error during connection: $status")
            manager.notifyDeviceCallbacks(device, "onDeviceConnectionFailed") { listener ->
                listener.onDeviceConnectionFailed(device, "GATT error: $status")
            }
            manager.cleanupConnection(handler.deviceAddress, handler)
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        // This check is only used in traces: true only when the service with
        // AppConstant.uuidService exists and holds the uuidWriteCha characteristic.
        val hasExpectedService = gatt
            ?.getService(AppConstant.uuidService)
            ?.getCharacteristic(AppConstant.uuidWriteCha) != null
        handler.trace(
            "SERVICES_CALLBACK",
            "status=$status serviceCount=${gatt?.services?.size ?: 0} expectedService=${gatt?.getService(AppConstant.uuidService) != null} expectedWrite=${hasExpectedService} serviceUuids=${gatt?.services?.joinToString(",") { it.uuid.toString() } ?: "null"}"
        )
        // The device lookup comes after the first trace, so even a callback for an unknown address
        // is traced once.
        val device = manager.devices[handler.deviceAddress] as? BleDevice
        if (device == null) {
            handler.trace("SERVICES_DEVICE_MISSING", "status=$status", Log.WARN)
            return
        }
        val isLatestHandler = handler.isLatestHandler
        val isCurrentGatt = handler.isCurrentGattCallback(gatt)
        // Whether the manager still maps this address to a handler is only logged and does not
        // affect the flow below.
        val connectionHandlerExists = manager.connectionHandlers[handler.deviceAddress] != null
        val servicesDiscoveredBefore = handler.servicesDiscovered
        // Both elapsed values are -1 when the matching timestamp was never set. For example, with
        // connectedAtMs set 1200 ms ago, the log shows elapsedFromConnectMs=1200.
        val elapsedSinceConnectMs = if (handler.connectedAtMs > 0L) {
            System.currentTimeMillis() - handler.connectedAtMs
        } else {
            -1L
        }
        val elapsedSinceStartMs = if (handler.connectStartedAtMs > 0L) {
            System.currentTimeMillis() - handler.connectStartedAtMs
        } else {
            -1L
        }

        manager.logGattEvent(
            callbackName = "onServicesDiscovered",
            deviceAddress = device.bleAddress,
            servicesDiscovered = handler.servicesDiscovered,
            pendingOperation = handler.pendingGattOperationName(),
            details = "status=$status serviceCount=${gatt?.services?.size ?: 0} handlerExists=$connectionHandlerExists isLatestHandler=$isLatestHandler isCurrentGatt=$isCurrentGatt before=$servicesDiscoveredBefore elapsedFromConnectMs=$elapsedSinceConnectMs elapsedFromStartMs=$elapsedSinceStartMs"
        )
        // Stale discovery results are dropped before any flag or timeout changes, so the current
        // gatt's discovery state is left untouched.
        if (!isCurrentGatt) {
            handler.trace("STALE_SERVICES_IGNORED", "status=$status isLatestHandler=$isLatestHandler", Log.WARN)
            Log.w(
                "AndroidBleManager",
                "Ignoring stale onServicesDiscovered for ${handler.deviceAddress} status=$status"
            )
            return
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The flags and the discovery timeout are settled before the pending operation
            // completes, so the handler is in its discovered state before any queued work moves
            // on.
            handler.servicesDiscovered = true
            handler.serviceDiscoveryInProgress = false
            handler.clearDiscoveryTimeout()
            gatt?.services?.forEach {

            }
            handler.completePendingGattOperation("onServicesDiscovered status=$status")
            handler.trace(
                "SERVICES_READY",
                "serviceCount=${gatt?.services?.size ?: 0} expectedService=${gatt?.getService(AppConstant.uuidService) != null} expectedWrite=$hasExpectedService"
            )
            Log.d("AndroidBleManager", "onServicesDiscovered: " + gatt?.services.toString())
            Log.d(
                "AndroidBleManager",
                "onServicesDiscovered summary | device=${handler.deviceAddress} status=$status services=${gatt?.services?.size ?: 0} handlerExists=$connectionHandlerExists before=$servicesDiscoveredBefore after=${handler.servicesDiscovered} elapsedFromConnectMs=$elapsedSinceConnectMs elapsedFromStartMs=$elapsedSinceStartMs"
            )
            manager.notifyDeviceCallbacks(device, "onDeviceServicesDiscovered") { listener ->
                listener.onDeviceServicesDiscovered(device)
            }
            // Writes held until discovery are flushed only after the listeners have been told of
            // onDeviceServicesDiscovered.
            handler.flushPendingWritesAfterDiscovery()
        } else {
            handler.trace("SERVICES_FAILED", "status=$status serviceCount=${gatt?.services?.size ?: 0}", Log.ERROR)
            // On failure servicesDiscovered is left unchanged, while the in-progress flag, the
            // timeout and the pending operation are all cleared and held writes fail with the
            // status in their message.
            handler.serviceDiscoveryInProgress = false
            handler.clearDiscoveryTimeout()
            handler.completePendingGattOperation("onServicesDiscovered failed status=$status")
            handler.failPendingWrites("Service discovery failed: $status")
            manager.notifyDeviceCallbacks(device, "onDeviceError") { listener ->
                listener.onDeviceError(device, "Service discovery failed: $status")
            }
        }
    }

    override fun onServiceChanged(gatt: BluetoothGatt) {
        // Unlike onConnectionStateChange, a missing device here returns silently, before any
        // trace.
        val device = manager.devices[handler.deviceAddress] as? BleDevice ?: return
        val isLatestHandler = handler.isLatestHandler
        val isCurrentGatt = handler.isCurrentGattCallback(gatt)
        val servicesDiscoveredBefore = handler.servicesDiscovered
        handler.trace("SERVICE_CHANGED_CALLBACK", "before=$servicesDiscoveredBefore")
        manager.logGattEvent(
            callbackName = "onServiceChanged",
            deviceAddress = device.bleAddress,
            servicesDiscovered = handler.servicesDiscovered,
            pendingOperation = handler.pendingGattOperationName(),
            details = "isLatestHandler=$isLatestHandler isCurrentGatt=$isCurrentGatt before=$servicesDiscoveredBefore"
        )
        if (!isCurrentGatt) {
            handler.trace("STALE_SERVICE_CHANGED_IGNORED", level = Log.WARN)
            Log.w("AndroidBleManager", "Ignoring stale onServiceChanged for ${handler.deviceAddress}")
            return
        }
        // Both discovery flags are cleared before rediscovery is requested, so the handler no
        // longer reports the old service set as discovered.
        handler.servicesDiscovered = false
        handler.serviceDiscoveryInProgress = false
        // The rediscovery result is only logged; nothing here reacts if the request does not
        // start.
        val rediscovery = handler.requestServiceDiscovery("onServiceChanged")
        Log.d(
            "AndroidBleManager",
            "onServiceChanged summary | device=${handler.deviceAddress} before=$servicesDiscoveredBefore after=${handler.servicesDiscovered} rediscoveryResult=$rediscovery"
        )
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        // The staleness check runs before the device lookup here, so stale writes are traced even
        // for unknown addresses.
        if (!handler.isCurrentGattCallback(gatt)) {
            handler.trace("STALE_CHARACTERISTIC_WRITE_IGNORED", "status=$status", Log.WARN)
            return
        }
        val device = manager.devices[handler.deviceAddress] as? BleDevice ?: return
        // With a null characteristic the whole body is skipped, so neither the event log, the
        // pending operation completion nor any listener runs for this callback.
        characteristic?.let {
            manager.logGattEvent(
                callbackName = "onCharacteristicWrite",
                deviceAddress = device.bleAddress,
                serviceUuid = it.service?.uuid,
                characteristicUuid = it.uuid,
                properties = it.properties,
                writeType = it.writeType,
                value = it.value,
                servicesDiscovered = handler.servicesDiscovered,
                pendingOperation = handler.pendingGattOperationName(),
                details = "status=$status"
            )
            // The pending operation is completed before listeners run, and on failed writes too,
            // so a failed write does not hold up the queue.
            handler.completePendingGattOperation("onCharacteristicWrite status=$status")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                manager.notifyDeviceCallbacks(device, "onDeviceDataWritten") { listener ->
                    listener.onDeviceDataWritten(device, it)
                }
                Log.d("AndroidBleManager", "onCharacteristicWrite success")
            } else {
                manager.notifyDeviceCallbacks(device, "onDeviceError") { listener ->
                    listener.onDeviceError(device, "Write failed: $status")
                }
            }
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        if (!handler.isCurrentGattCallback(gatt)) {
            handler.trace("STALE_CHARACTERISTIC_READ_IGNORED", "status=$status", Log.WARN)
            return
        }
        val device = manager.devices[handler.deviceAddress] as? BleDevice ?: return

        // The pending operation is completed before the value is handed on, whatever the status.
        handler.completePendingGattOperation("onCharacteristicRead status=$status")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Only a non-null value is forwarded to BleTDManager, while listeners are notified
            // through notifyDeviceDataReceived even when the value is null.
            characteristic.value?.let {
                BleTDManager.readCharacteristicValue(
                    device.bleAddress,
                    it
                )
            }
            Log.d("AndroidBleManager", "onCharacteristicRead ")
            // Вызываем callback
            manager.notifyDeviceDataReceived(device, characteristic)
        } else {
            manager.notifyDeviceCallbacks(device, "onDeviceError") { listener ->
                listener.onDeviceError(device, "Read failed: $status")
            }
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        if (!handler.isCurrentGattCallback(gatt)) {
            handler.trace("STALE_CHARACTERISTIC_CHANGED_IGNORED", level = Log.WARN)
            return
        }
        val device = manager.devices[handler.deviceAddress] as? BleDevice ?: return
        // Notifications are passed straight on to listeners and leave the pending GATT operation
        // alone.
        manager.notifyDeviceDataReceived(device, characteristic)
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        if (!handler.isCurrentGattCallback(gatt)) {
            handler.trace("STALE_DESCRIPTOR_WRITE_IGNORED", "status=$status", Log.WARN)
            return
        }
        val device = manager.devices[handler.deviceAddress] as? BleDevice ?: return
        // A null descriptor skips everything below, including completePendingGattOperation.
        descriptor?.let {
            BleTrace.trace(
                "AndroidBleManager.onDescriptorWrite address=" + device.bleAddress +
                    " char=" + descriptor.characteristic?.uuid +
                    " desc=" + descriptor.uuid +
                    " status=" + status
            )
            manager.logGattEvent(
                callbackName = "onDescriptorWrite",
                deviceAddress = device.bleAddress,
                serviceUuid = descriptor.characteristic?.service?.uuid,
                characteristicUuid = descriptor.characteristic?.uuid,
                descriptorUuid = it.uuid,
                properties = descriptor.characteristic?.properties,
                writeType = descriptor.characteristic?.writeType,
                value = it.value,
                servicesDiscovered = handler.servicesDiscovered,
                pendingOperation = handler.pendingGattOperationName(),
                details = "status=$status"
            )
            handler.completePendingGattOperation("onDescriptorWrite status=$status")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // enabled is true only when the descriptor value equals the standard
                // enable-notification or enable-indication bytes; the disable value or a null
                // value gives false.
                val enabled =
                    it.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) ||
                        it.value.contentEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)
                manager.notifyDeviceCallbacks(device, "onDeviceNotificationChanged") { listener ->
                    listener.onDeviceNotificationChanged(device, it.characteristic, enabled)
                }
            } else {
                manager.notifyDeviceCallbacks(device, "onDeviceError") { listener ->
                    listener.onDeviceError(device, "Notification setup failed: $status")
                }
            }
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        handler.trace("MTU_CALLBACK", "status=$status mtu=$mtu")
        // Before any MTU reply or fallback has stored a gatt, bluetoothGatt is null and any gatt
        // passes. After that, only the very same object does, and the handler must also still be
        // the latest.
        val isSameGattAsHandler = handler.bluetoothGatt == null || handler.bluetoothGatt === gatt
        if (!handler.isLatestHandler || !isSameGattAsHandler) {
            handler.trace(
                "STALE_MTU_CALLBACK_IGNORED",
                "status=$status mtu=$mtu isCurrentGatt=$isSameGattAsHandler",
                Log.WARN
            )
            return
        }
        // The device lookup comes after the staleness check, and a missing device is traced before
        // returning.
        val device = manager.devices[handler.deviceAddress] as? BleDevice ?: run {
            handler.trace("MTU_DEVICE_MISSING", "status=$status mtu=$mtu", Log.WARN)
            return
        }
        // Stop the MTU timeout before anything else, and the retry loop once a successful reply
        // has arrived, so no further requestMtu goes out after that.
        if (status == BluetoothGatt.GATT_SUCCESS) handler.cancelMtuRetry()
        handler.clearMtuTimeout()
        // The timeout is cleared and the operation completed on failure too. The retry loop then
        // stays active with gattMtu still 0, so a later tick can send another request.
        handler.completePendingGattOperation("onMtuChanged status=$status mtu=$mtu")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Storing a non-zero gattMtu also closes the retry loop's gate, in addition to the
            // cancel above.
            handler.gattMtu = mtu
            manager.notifyDeviceCallbacks(device, "onDeviceMtuChanged") { listener ->
                listener.onDeviceMtuChanged(device, mtu)
            }

            // From here on onMtuChanged accepts only this gatt object.
            handler.bluetoothGatt = gatt
            device.setConnectionState(BluetoothProfile.STATE_CONNECTED)
            manager.notifyDeviceConnected(device)
            Log.d(
                "AndroidBleManager",
                "onConnectionStateChange: connected to : " + device.bleAddress
            )
            // getGattState is set before the data sync and broadcasts that follow, so the retry
            // fallback check sees it as set.
            handler.getGattState = true
            BleTDManager.updateDeviceConnectState(
                device.bleAddress,
                BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTED.state,
                true
            )
            handler.markAppReady("APP_READY_MTU_CALLBACK", "status=$status mtu=$mtu")
            if (!isFishTank() && !isBackgroundLight()) {
                BleTDManager.syncData()
            }
            sendBleOnlineRefreshBroadcast(MyApp.instance.applicationContext)
            if (gatt != null) {
                // Discovery is requested right after the MTU is settled, and its result is not
                // checked here.
                handler.requestServiceDiscovery("onMtuChanged")
            }
            // Any earlier ready runnable is cancelled before a new one is created, on each
            // successful MTU reply.
            handler.cancelDeviceReady()
            val runnable = Runnable {
                // The handler may be replaced during the 500 ms delay, so the broadcast is skipped
                // if this handler is no longer the latest when the runnable runs.
                if (!handler.isLatestHandler) {
                    handler.trace("STALE_DEVICE_READY_SKIPPED", "source=mtu_callback mtu=$mtu", Log.WARN)
                    return@Runnable
                }
                handler.trace("DEVICE_READY_BROADCAST", "source=mtu_callback mtu=$mtu")
                sendDeviceReady(
                    MyApp.instance.applicationContext,
                    device.bleAddress
                )
            }
            handler.deviceReadyRunnable = runnable
            // The runnable is stored on the handler before posting, and runs after 500 ms on the
            // manager's handler.
            manager.handler.postDelayed(runnable, 500)
        } else {
            // A failed MTU reply only reports an error to listeners; connection state and
            // broadcasts are left unchanged.
            handler.trace("MTU_FAILED", "status=$status mtu=$mtu", Log.ERROR)
            manager.notifyDeviceCallbacks(device, "onDeviceError") { listener ->
                listener.onDeviceError(device, "MTU change failed: $status")
            }
        }
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        // The staleness check runs before the device lookup, and an RSSI reply completes no
        // pending GATT operation.
        if (!handler.isCurrentGattCallback(gatt)) {
            handler.trace("STALE_RSSI_IGNORED", "status=$status", Log.WARN)
            return
        }
        val device = manager.devices[handler.deviceAddress] as? BleDevice ?: return
        // Listeners get the RSSI value only on GATT_SUCCESS; any other status becomes an
        // onDeviceError with that status in the message.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            manager.notifyDeviceCallbacks(device, "onDeviceRssiRead") { listener ->
                listener.onDeviceRssiRead(device, rssi)
            }
        } else {
            manager.notifyDeviceCallbacks(device, "onDeviceError") { listener ->
                listener.onDeviceError(device, "RSSI read failed: $status")
            }
        }
    }


}
