// Simulated lamp (the device, not rebuilt): seen by scans, linked over GATT service fff0 / characteristic fff3, records what it is sent;
// a bulb answers the bind and group adverts meant for it.
package com.lanrotro.ledlamppro.sim

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf

/**
 * A lamp named [name] at [address]. With [manufacturerId] it hears adverts carrying that id
 * (0xBE99 two-broadcast, 0xE290 G01, 0xBE90 bulbs), and its own advert carries [manufacturerData]
 * under that id when given. [sceneNodeCount] and [stripNodeCount] are its scene-DIY sizes.
 */
class SimLamp(
    val name: String,
    val address: String,
    val manufacturerId: Int? = null,
    val manufacturerData: ByteArray? = null,
    val sceneNodeCount: Int = 20,
    var stripNodeCount: Int = 60,
) {
    /** Every frame written to fff3, in order. */
    val frames: MutableList<ByteArray> = CopyOnWriteArrayList()

    /** The manufacturer data of every advert under [manufacturerId], in order. */
    val adverts: MutableList<ByteArray> = CopyOnWriteArrayList()

    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)

    /** The app's open link, if any. */
    var gatt: BluetoothGatt? = null
        private set

    private val timers = arrayOfNulls<ByteArray>(2)
    private var timerQueries = 0
    private val replies = ConcurrentLinkedQueue<ByteArray>()
    private var notifying = false

    val framesHex: List<String> get() = frames.map(::hex)
    val advertsHex: List<String> get() = adverts.map(::hex)

    private val scanResult
        get() = ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -50, SystemClock.elapsedRealtimeNanos())

    /** A bulb's terminal id, taken from the app's bind advert; null while unbound. */
    var tid: ByteArray? = null

    /** Starts advertising: scans running now see the lamp, and [SimScannerShadow] shows it to later ones. */
    fun powerOn(): SimLamp {
        shadowOf(device).setName(name)
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE)
        shadowOf(device).setGattConnectionInterceptor(::accept)
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).activeScans
            .forEach { offer(it.scanFilters(), it.scanCallback()) }
        return this
    }

    /** Reports the lamp's advert to a scan whose filters let it through. */
    fun offer(filters: List<ScanFilter>, callback: ScanCallback?) {
        if (filters.isEmpty() || filters.any { it.matches(scanResult) }) {
            callback?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, scanResult)
        }
    }

    /**
     * Flags, manufacturer data (so its payload starts at byte 7, where bulbs' readers look),
     * service fff0, complete local name; zero-padded to the 62 bytes of advert plus scan response.
     */
    private fun advertisement(): ByteArray {
        var bytes = byteArrayOf(2, 0x01, 0x06)
        if (manufacturerId != null && manufacturerData != null) {
            bytes += byteArrayOf((manufacturerData.size + 3).toByte(), 0xFF.toByte(), manufacturerId.toByte(), (manufacturerId shr 8).toByte())
            bytes += manufacturerData
        }
        bytes += byteArrayOf(3, 0x03, 0xF0.toByte(), 0xFF.toByte())
        val nameBytes = name.toByteArray()
        if (nameBytes.isNotEmpty()) bytes += byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes
        return bytes.copyOf(maxOf(62, bytes.size))
    }

    /**
     * A bulb (0xBE90, its advert `E2 type ? ? answer-id(4) 8E ? 12 mac(4) respond …`) hears an app advert
     * `[pkg, 13, target(4), 8E len cmd params]`: bind `13 [mac4, 88|55, tid4]` naming its mac binds it to tid (55 unbinds);
     * group `14 [88|55, gid4]` sent to its tid joins or leaves gid. It answers by advertising the id the command ends
     * with (tid or gid) as answer id, respond 1 (ack).
     */
    fun heard(advert: ByteArray) {
        val data = manufacturerData ?: return
        if (manufacturerId != 0xBE90 || advert.size < 14 || advert[6] != 0x8E.toByte()) return
        val id = advert.copyOfRange(advert.size - 4, advert.size)
        when (advert[8].toInt()) {
            0x13 -> if (advert.copyOfRange(9, 13).contentEquals(data.copyOfRange(11, 15))) {
                tid = if (advert[13] == 0x88.toByte()) id else null
            } else return
            0x14 -> if (!advert.copyOfRange(2, 6).contentEquals(tid)) return
            else -> return
        }
        id.copyInto(data, 4)
        data[15] = 1
        Handler(Looper.getMainLooper()).post { powerOn() }
    }

    /** The app called connectGatt: offer the lamp's service and answer the link a moment later. */
    private fun accept(gatt: BluetoothGatt) {
        val characteristic = BluetoothGattCharacteristic(
            FFF3,
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE,
        )
        characteristic.addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
        characteristic.value = ByteArray(0)
        val service = BluetoothGattService(FFF0, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(characteristic)
        val shadow = shadowOf(gatt)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(characteristic)
        shadow.gattCallback = LampSide(shadow.gattCallback)
        this.gatt = gatt
        Handler(Looper.getMainLooper()).post { shadow.notifyConnection(address) }
    }

    /** Stands between the shadow GATT and the app's callback: sees writes, answers reads. */
    private inner class LampSide(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) this@SimLamp.gatt = null
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (descriptor.uuid == CLIENT_CONFIG) {
                notifying = descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            }
            app.onDescriptorWrite(gatt, descriptor, status)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val frame = characteristic.value.copyOf()
            frames += frame
            app.onCharacteristicWrite(gatt, characteristic, status)
            reply(frame)?.let { answer ->
                replies += answer
                if (notifying) app.onCharacteristicChanged(gatt, characteristic, answer)
            }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            val answer = replies.poll() ?: ByteArray(0)
            characteristic.value = answer
            app.onCharacteristicRead(gatt, characteristic, answer, status)
        }
    }

    /**
     * The lamp's answer to a query frame (E1, `7E len cmd … EF`), or null: timers 0x82 (stored
     * on-timer then off-timer, hour FF = none), scene DIY 0x36 and strip DIY 0x37 (node counts,
     * `[7]=0x88` = done). Set frames of timers and strip size update what the lamp holds; DIY
     * colour frames (`7E 32/33/34 …`, no length byte) are only recorded.
     */
    private fun reply(frame: ByteArray): ByteArray? {
        if (frame.size < 9 || frame[0] != 0x7E.toByte() || frame[1] > 0x07) return null
        val query = frame[3] == 0xFF.toByte()
        return when (frame[2].toInt() and 0xFF) {
            0x82 -> if (query) {
                timers[timerQueries++ % 2] ?: e1(0x82, 0xFF, 0xFF, 0xFF, 0xFF, 0x00)
            } else {
                timers[if (frame[6].toInt() == 0) 0 else 1] = frame
                null
            }
            0x36 -> if (query) e1(0x36, sceneNodeCount, 0, 0, 0, 0x88) else null
            0x37 -> if (query) {
                e1(0x37, stripNodeCount shr 8, stripNodeCount and 0xFF, 0, 0, 0x88)
            } else {
                stripNodeCount = frame[3].toInt() and 0xFF
                null
            }
            else -> null
        }
    }

    private fun e1(cmd: Int, vararg params: Int): ByteArray =
        (intArrayOf(0x7E, 0x07, cmd) + params + 0xEF).map { it.toByte() }.toByteArray()

    override fun toString() = "$name ($address): ${framesHex.size} frames, ${advertsHex.size} adverts"

    companion object {
        val FFF0: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        val FFF3: UUID = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        fun hex(bytes: ByteArray) = bytes.joinToString(" ") { "%02X".format(it.toInt() and 0xFF) }
    }
}
