/*
 * Models one bulb as reported over BLE: raw type, address, group ID and respond bytes, on/off
 * timer fields and a countdown array. The constructor marks types 3, 4 and 5 as having a
 * microphone and replaces their type. updateFrom later refreshes tgID and countdown, and these
 * drive isCanAdd and countDownDescription. The on/off fields become LEDTiming objects on request.
 */
package com.lanrotro.ledlamppro.ble.bulb

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.toHex

class BleBulb(
    var type: ByteArray,
    var macAddress: ByteArray,
    var tgID: ByteArray,
    var respond: ByteArray,
    var onHour: Byte,
    var onMinute: Byte,
    var onWeek: Byte,
    var offHour: Byte,
    var offMinute: Byte,
    var offWeek: Byte,
    var countdown: ByteArray
) {

    enum class ELKBulbRespond(val value: Byte) {
        normal(0),
        ack(1),
        locked(2)
    }

    var protocolVersion: ByteArray = arrayOf<Byte>().toByteArray()

    var softwareVersion: ByteArray = arrayOf<Byte>().toByteArray()

    var isHasMicrophone: Boolean = false

    /**
     * Grows by one on each autoTimerCount call; this class never resets it.
     */
    var timerCount: Int = 0

    /**
     * Reads type[0], so type must hold at least one byte or construction throws.
     */
    init {
        // Broadcast types 3, 4 and 5 have a microphone
        if (this.type[0] == 3.toByte()) {
            this.isHasMicrophone = true
            // A matched type byte is swapped for a new one-byte array built from the BleDeviceType
            // value; any other type keeps its array.
            this.type = byteArrayOf(toHex(AppConstant.BleDeviceType.BROADCAST_WAY3.value))
        } else if (this.type[0] == 4.toByte()) {
            this.isHasMicrophone = true
            this.type = byteArrayOf(toHex(AppConstant.BleDeviceType.BROADCAST_WAY4.value))
        } else if (this.type[0] == 5.toByte()) {
            this.isHasMicrophone = true
            this.type = byteArrayOf(toHex(AppConstant.BleDeviceType.BROADCAST_WAY5.value))
        }
    }

    /**
     * Copies only tgID and countdown, sharing the same arrays; timers, type and versions stay as
     * they were.
     */
    fun updateFrom(bulb: BleBulb) {
        this.tgID = bulb.tgID
        this.countdown = bulb.countdown
    }

    private val isNoCountDown: Boolean
        get() {
            // An empty array counts as no countdown. Byte is signed, so a first byte of 0x80 or
            // above reads as negative and also counts as none.
            return countdown.getOrElse(0) { 0 } <= 0
        }

    fun autoTimerCount() {
        timerCount += 1
    }

    val isCanAdd: Boolean
        get() = !this.isNoCountDown

    /**
     * The else branch may index countdown[0] because isNoCountDown has already ruled out an empty
     * array; for example, 0x0C shows as "12".
     */
    fun countDownDescription(): String = if (isNoCountDown) {
        string(R.string.add_please_restart_the_device)
    } else {
        "${countdown[0]}"
    }

    //获取开灯定时时间
    fun onLedTiming(): LEDTiming {
        // Each onWeek bit becomes one day flag, from bit 0 first to bit 7 last; for example, 0x05
        // sets the first and third flags. Seconds are always 0.
        return LEDTiming(
            LEDTiming.TimingType.ON,
            onHour.toInt(),
            onMinute.toInt(),
            0,
            onWeek.toInt() and 0x01 == 0x01,
            onWeek.toInt() and 0x02 == 0x02,
            onWeek.toInt() and 0x04 == 0x04,
            onWeek.toInt() and 0x08 == 0x08,
            onWeek.toInt() and 0x10 == 0x10,
            onWeek.toInt() and 0x20 == 0x20,
            onWeek.toInt() and 0x40 == 0x40,
            onWeek.toInt() and 0x80 == 0x80
        )
    }

    //获取关灯定时时间
    fun offLedTiming(): LEDTiming {
        // Uses the same bit layout as onLedTiming, read from offWeek; for example, 0x80 sets only
        // the last flag.
        return LEDTiming(
            LEDTiming.TimingType.OFF,
            offHour.toInt(),
            offMinute.toInt(),
            0,
            offWeek.toInt() and 0x01 == 0x01,
            offWeek.toInt() and 0x02 == 0x02,
            offWeek.toInt() and 0x04 == 0x04,
            offWeek.toInt() and 0x08 == 0x08,
            offWeek.toInt() and 0x10 == 0x10,
            offWeek.toInt() and 0x20 == 0x20,
            offWeek.toInt() and 0x40 == 0x40,
            offWeek.toInt() and 0x80 == 0x80
        )
    }
}
