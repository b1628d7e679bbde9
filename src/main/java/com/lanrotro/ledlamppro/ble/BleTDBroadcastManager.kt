/*
 * Decides whether a scanned bulb may be bound, sends the bind broadcast, records bulb
 * acknowledgements in stored group rows, and creates four-byte time-based IDs. Binding goes
 * through BulbBroadcast and is skipped for bulbs already stored under their MAC address.
 * updatePersistentWith later refreshes that stored device from the bulb's reply and marks matching
 * group rows as acked.
 */
package com.lanrotro.ledlamppro.ble

import android.content.Context
import com.clj.fastble.utils.HexUtil
import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.ble.bulb.BleBulb
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.util.deviceWith
import com.lanrotro.ledlamppro.util.getStringToDate
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.updateWithBulb
import com.lanrotro.ledlamppro.util.sql.findBulbDeviceGroupArrayNotAck
import java.util.Calendar

object BleTDBroadcastManager {
    val TAG: String = javaClass.name

    enum class ELKForbidBindType(val type: Int) {

        /**
         * 可以添加
         */
        NONE(0),


        /**
         * 计时为零
         */
        ZERO_COUNT_DOWN(1),
    }


    fun bulbForbidBind(bleBulb: BleBulb): ELKForbidBindType {
        return if (bleBulb.isCanAdd)
            ELKForbidBindType.NONE else
            ELKForbidBindType.ZERO_COUNT_DOWN
    }


    fun bindBulb(
        bulb: BleBulb,
        tID: ByteArray,
        name: String? = null,
        isMandatory: Boolean = false
    ) {
        // isMandatory bypasses the isCanAdd check but not the already-stored check below.
        if (bulbForbidBind(bulb) == ELKForbidBindType.NONE || isMandatory) {
            if (!isHasAddedBulb(bulb)) {
                BulbBroadcast.bind(bulb.macAddress, tID, name)
            }
        }
    }
    private fun updateDeviceWithBulb(bulb: BleBulb): ELKDevice? {
        val device = deviceWith(bulb.macAddress.toHexString(false))
        device?.let { updateWithBulb(it, bulb) }
        return device
    }

    fun updatePersistentWith(bulb: BleBulb) {
        val device = updateDeviceWithBulb(bulb)
        if (device != null) {
            val groups = findBulbDeviceGroupArrayNotAck()
            // respond must hold at least one byte. Only an ack in its first byte marks groups and
            // sends the database-changed broadcast, and BulbBroadcast.mService must be a Context
            // for that cast.
            if (bulb.respond[0] == BleBulb.ELKBulbRespond.ack.value) {
                // Each stored gid hex string is decoded and compared byte for byte with tgID, so
                // only not-yet-acked groups equal to the bulb's group ID are updated.
                groups.filter {
                    HexUtil.hexStringToBytes(it.gid).contentEquals(bulb.tgID)
                }.forEach {
                    it.acked = true
                    it.save()
                }
                (BulbBroadcast.mService as Context).sendDatabaseHasChanged()
            }
        }
    }

    private fun isHasAddedBulb(bulb: BleBulb): Boolean {
        return deviceWith(bulb.macAddress.toHexString(false)) != null
    }
    fun generateGID(): ByteArray {

        val referenceTime = getStringToDate("2001-1-1 00:00:00", "yyyy-MM-dd HH:mm:ss")
        val bytes = ByteArray(4)
        if (referenceTime != null) {
            // Seconds elapsed since the parsed reference time, truncated to Int. If parsing yields
            // null, the array is returned unfilled.
            var result =
                (((Calendar.getInstance().timeInMillis - referenceTime) / 1000).toInt())
            // Sets the top bit, which ends up in bytes[3] after the loop. This is the only
            // difference from generateTID.
            result = result or 0x80000000.toInt()
            // Bytes are written least significant first: 256 seconds becomes 0x80000100 and fills
            // bytes as 00 01 00 80.
            for (i in 0..3) {
                val byte = (result and 0xff).toUByte()
                bytes[i] = byte.toByte()
                result = result shr 8
            }
        }
        return bytes
    }


    fun generateTID(): ByteArray {

        val referenceTime = getStringToDate("2001-1-1 00:00:00", "yyyy-MM-dd HH:mm:ss")
        val bytes = ByteArray(4)
        if (referenceTime != null) {
            // Same little-endian packing as generateGID but without the top bit, so 256 seconds
            // gives 00 01 00 00.
            var result =
                (((Calendar.getInstance().timeInMillis - referenceTime) / 1000).toInt())
            for (i in 0..3) {

                val byte = (result and 0xff).toUByte()
                bytes[i] = byte.toByte()
                result = result shr 8
            }
        }
        return bytes
    }

}
