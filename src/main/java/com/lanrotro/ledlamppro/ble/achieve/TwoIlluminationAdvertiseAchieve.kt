/*
 * Builds the 22-byte manufacturer payload for an advertising packet and signs it with a 16-bit
 * checksum. dataFrom first stores family, room and group in this singleton, then achieve packs
 * header, device type, device ID, command and up to five parameters. It also draws the next packet
 * number and appends the crc24 result. The device ID is read from shared preferences, or created
 * once from a random UUID through crc24 and saved there.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.util.SPUtils
import com.lanrotro.ledlamppro.util.currentOriginalName
import java.nio.ByteBuffer
import java.util.UUID

/**
 * 两照明广播协议实现：
 *
 * ```
 * 1协议版本 + 1MID + 1设备类型 + 2设备Id + 1家庭组Id + 1房间组Id + 1最小分组组号 + 1消息类型Id + 1操作类型Value + 5参数Value + 占位0x0 * 4 + 1包序号 + 2crc校验
 * ```
 */
 object TwoIlluminationAdvertiseAchieve :
    com.lanrotro.ledlamppro.ble.achieve.IAdvertiseAchieve {

    private var familyId: Int = 0
    private var roomId: Int = 0
    private var groupId: Int = 0 //最小组号

    /**
     * Read once per process. A value of -1 from preferences means nothing is stored, so a new ID
     * is generated and written back before use.
     */
    private val uuid:Int by lazy {
        SPUtils.getInstance().getInt("uuid").let {
            if (it == -1) {
                return@lazy getRandomPhoneFeatureCode().apply {
                    SPUtils.getInstance().put("uuid", this)
                }
            }
            return@lazy it
        }
    }

    /**
     * Each read returns the current number and then advances it, so reading changes state. After
     * 255 is returned the field holds 256, and the next read resets it and returns 0.
     */
    override var packetNumber: Int = 0
        get() {
            if (field > 0xFF) {
                field = 0
            }
            return field++
        }

    private const val CRC24_POLY = 0x100065B
    private const val CRC24_INIT = 0x555555

    private val protocolVersion = mapOf(
        "V2.0.0" to 2,
    )

    // 厂商Id
    override val manufacturerId: Int = 0xbe99

    override val packetSize: Int = 22

    override val durationMillis: Long = 2000L

    override fun achieve(cmd: AppConstant.ElkCMD, parameters: ByteArray): ByteArray {
        val adValue = ByteArray(packetSize)

        //PID
        adValue[0] = (protocolVersion["V2.0.0"] ?: 2).toByte()

        //MID
        adValue[1] = 1.toByte()

        //DeviceTypeId
        adValue[2] = DeviceName.getDeviceType(currentOriginalName()).toByte()

        //DeviceId
        adValue[3] = (uuid shr 8).toByte()
        // Bytes 3 and 4 hold bits 8 to 15 and the lowest byte of the ID.
        adValue[4] = (uuid and 255).toByte()

        //familyId
        adValue[5] = familyId.toByte()

        //roomId
        adValue[6] = roomId.toByte()

        //groupId
        adValue[7] = groupId.toByte()

        //typeId
        adValue[8] = 0b01000000.toByte()

        //valueId
        adValue[9] = cmd.value.toByte()

        //不足5个参数的，其余位用0xFF占位
        if (parameters.size >= 5) {
            for (i in 10..14) {
                adValue[i] = parameters[i - 10]
            }
        } else {
            // With two parameters, bytes 10 and 11 take them and bytes 12 to 14 become 0xFF; a
            // longer array contributes only its first five.
            for (i in parameters.indices) {
                adValue[i + 10] = parameters[i]
            }
            for (i in 10 + parameters.size..14) {
                adValue[i] = 0xFF.toByte()
            }
        }

        for (i in 15..18) {
            adValue[i] = 0x00
        }

        //包序号
        adValue[packetSize - 3] = packetNumber.toByte()

        //CRC
        val crcValue = crc24(
            data = adValue.copyOfRange(0, adValue.size - 2)
        )
        // The checksum covers bytes 0 to 19 and is stored low byte first in bytes 20 and 21.
        adValue[packetSize - 2] = (crcValue and 0xff).toByte()
        adValue[packetSize - 1] = (crcValue shr 8).toByte()
        return adValue
    }

    /**
     * Sets the shared addressing fields before building, so they also stay in place for any later
     * direct achieve call.
     */
    fun dataFrom(
        cmd: AppConstant.ElkCMD,
        parameters: ByteArray,
        familyId: Int = 0,
        roomId: Int = 0,
        groupId: Int = 0
    ) : ByteArray {
        this.familyId = familyId
        this.roomId = roomId
        this.groupId = groupId
        return achieve(cmd, parameters)
    }

    /**
     * 输入一个制造商id和数据，返回24位CRC的低16位
     */
    private fun crc24(data: ByteArray): Int {
        // The manufacturer ID is fed in first, low byte first (0x99 then 0xBE), so the checksum
        // depends on it as well as on the data.
        val manufacturer = byteArrayOf(
            (manufacturerId and 0xff).toByte(),
            (manufacturerId shr 8).toByte(),
        )

        var crc = CRC24_INIT
        var currByte: Int
        var reversedByte: Byte

        for (dataByte in manufacturer.plus(data)) {
            reversedByte = 0
            currByte = dataByte.toInt() and 255
            // Each byte is bit-reversed before it enters the top of the 24-bit register.
            for (i in 0..7) {
                reversedByte = (reversedByte.toInt() or ((currByte shr i) and 1 shl (7 - i))).toByte()
            }
            crc = crc xor (reversedByte.toInt() shl 16)
            for (i in 0..7) {
                crc = crc shl 1
                // The polynomial includes bit 24, so the XOR both clears the bit shifted out of
                // the register and applies the feedback.
                if (crc and 0x1000000 != 0) {
                    crc = crc xor CRC24_POLY
                }
            }
        }
        var result = 0

        // Reverses the 24 register bits back, then keeps only the low 16.
        for (i in 0..23) {
            result = result or ((crc shr i and 1) shl (23 - i))
        }
        return result and 0xffff
    }

    private fun getRandomPhoneFeatureCode(): Int {
        while (true) {
            // 生成一个随机的 UUID
            val uuid = UUID.randomUUID()
            // 创建一个ByteBuffer对象，分配16字节的空间来存储 UUID 的高位和低位
            val buffer = ByteBuffer.wrap(ByteArray(16))
            buffer.putLong(uuid.mostSignificantBits)
            buffer.putLong(uuid.leastSignificantBits)
            // Another random UUID is tried while the checksum is 0 or 65536.
            var crc = crc24(buffer.array())
            crc = crc24(buffer.array())
            if (crc!=0 && crc!=65536){
                return crc
            }
        }
    }

}
