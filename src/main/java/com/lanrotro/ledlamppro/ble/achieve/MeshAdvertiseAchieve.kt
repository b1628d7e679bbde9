/*
 * Builds fixed-size mesh advertising packets and seals each with a two-byte checksum. dataFrom and
 * pairGroupDataFrom store the family, room and group ids in shared fields before calling achieve
 * or achievePairGroup, which read them, so a direct call reuses the last stored ids. Both builders
 * stamp the stored phone code and the next counter value, then append crc24 of the manufacturer id
 * plus the packet.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.util.SPUtils
import java.nio.ByteBuffer
import java.util.UUID

//The phone uuid is generated on first use and then kept in SPUtils
object MeshAdvertiseAchieve : IMeshAdvertiseAchieve {

    override val manufacturerId = 0xBE99
    override val packetSize = 22
    override var packetNumber = 0
        get() {
            if (field > 255) {
                field = 0
            }
            return field++
        }

    override val durationMillis: Long = 2000
    override val pairGroupPacketSize = 24

    private const val CRC24_POLY = 0x100065B
    private const val CRC24_INIT = 0x555555
    /**
     * Loaded once from SPUtils; a stored value that reads back as -1 makes a new code, which is
     * saved for later runs. Packets carry only its low 16 bits.
     */
    private val uuid by lazy {
        var result = SPUtils.getInstance().getInt("uuid")
        if (result == -1) {
            result = getRandomPhoneFeatureCode()
            SPUtils.getInstance().put("uuid", result)
        }
        result
    }

    private var familyId = 0

    private var roomId = 0

    private var groupId = 0

    private val protocolVersion = mapOf(
        "V2.0.0" to 0x02
    )

    fun dataFrom(
        cmd: AppConstant.ElkCMD,
        parameters: ByteArray,
        familyId: Int = 0,
        roomId: Int = 0,
        groupId: Int = 0,
        haveExpandParameters: Boolean = false
    ): ByteArray {
        this.familyId = familyId
        this.roomId = roomId
        this.groupId = groupId
        return achieve(cmd, parameters, haveExpandParameters)
    }

    override fun achieve(
        cmd: AppConstant.ElkCMD,
        parameters: ByteArray,
        haveExpandParameters: Boolean
    ): ByteArray {
        val result = ByteArray(packetSize)
        result[0] = protocolVersion["V2.0.0"]?.toByte() ?: 0x02
        result[1] = 0x01
        result[2] = 0x05
        result[3] = (uuid shr 8).toByte()
        result[4] = (uuid and 0xFF).toByte()
        result[5] = familyId.toByte()
        result[6] = roomId.toByte()
        result[7] = groupId.toByte()
        result[8] = 0x40
        result[9] = cmd.value.toByte()
        // Bytes 10 to 14 take the first five parameters; a shorter list is padded with 0xFF, so
        // two parameters leave bytes 12 to 14 as 0xFF.
        if (parameters.size >= 5) {
            for (i in 10 until 15) {
                result[i] = parameters[i - 10]
            }
        } else {
            for (i in parameters.indices) {
                result[11 + i - 1] = parameters[i]
            }
            for (i in 10 + parameters.size until 15) {
                result[i] = 0xFF.toByte()
            }
        }
        // Bytes 15 to 18 take parameters 5 to 8 only for a nine-byte list with the flag set;
        // otherwise they are zero.
        if (haveExpandParameters && parameters.size == 9) {
            for (i in 15 until 19) {
                result[i] = parameters[i - 10]
            }
        } else {
            for (i in 15 until 19) {
                result[i] = 0x00
            }
        }
        // Byte 19 holds the counter; the CRC covers bytes 0 to 19, with its low byte going to 20
        // and the next byte to 21.
        result[packetSize - 3] = packetNumber.toByte()
        val crc24Result = crc24(result.copyOfRange(0, packetSize - 2))
        result[packetSize - 2] = (crc24Result and 0xFF).toByte()
        result[packetSize - 1] = (crc24Result shr 8).toByte()

        return result
    }

    fun pairGroupDataFrom(
        cmd: AppConstant.ElkCMD,
        parameters: ByteArray,
        familyId: Int = 0,
        roomId: Int = 0,
        groupId: Int = 0
    ): ByteArray {
        this.familyId = familyId
        this.roomId = roomId
        this.groupId = groupId
        return achievePairGroup(cmd, parameters)
    }

    override fun achievePairGroup(cmd: AppConstant.ElkCMD, parameters: ByteArray): ByteArray {
        val result = ByteArray(pairGroupPacketSize)
        result[0] = cmd.value.toByte()
        result[1] = 0x05
        result[2] = (uuid shr 8).toByte()
        result[3] = (uuid and 0xFF).toByte()
        result[4] = familyId.toByte()
        result[5] = roomId.toByte()
        result[6] = groupId.toByte()
        // Up to 13 parameters fill bytes 7 to 19, padded with 0xFF; byte 20 stays 0 and byte 21
        // holds the counter.
        if (parameters.size >= 13) {
            for (i in 7 until 20) {
                result[i] = parameters[i - 7]
            }
        } else {
            for (i in parameters.indices) {
                result[7 + i] = parameters[i]
            }
            for (i in 7 + parameters.size until 20) {
                result[i] = 0xFF.toByte()
            }
        }
        result[pairGroupPacketSize - 3] = packetNumber.toByte()

        val crc24Result = crc24(result.copyOfRange(0, pairGroupPacketSize - 2))
        result[pairGroupPacketSize - 2] = (crc24Result and 0xFF).toByte()
        result[pairGroupPacketSize - 1] = (crc24Result shr 8).toByte()

        return result
    }

    /**
     * The manufacturer id is prepended low byte first (0x99, 0xBE). Each byte is bit-reversed,
     * XORed into the top of a 24-bit register and shifted eight times, with the polynomial applied
     * whenever bit 24 is set.
     */
    private fun crc24(data: ByteArray): Int {
        val header = byteArrayOf((manufacturerId and 0xFF).toByte(), (manufacturerId shr 8).toByte())
        val dataWithHeader = header + data

        var crc = CRC24_INIT
        for (byte in dataWithHeader) {
            var reversedByte = 0
            for (j in 0..7) {
                reversedByte = reversedByte or ((byte.toInt() shr j and 0x1) shl (7 - j))
            }
            crc = crc xor (reversedByte shl 16)
            for (j in 0..7) {
                crc = crc shl 1
                if ((crc and 0x1000000) != 0) {
                    crc = crc xor CRC24_POLY
                }
            }
        }

        // The register is bit-reversed back, and only its low 16 bits are returned.
        var result = 0
        for (i in 0..23) {
            result = result or ((crc shr i and 0x1) shl (23 - i))
        }
        return result and 0xFFFF
    }

    /**
     * Hashes the 16 bytes of a random UUID with crc24, retrying while the result is zero.
     */
    private fun getRandomPhoneFeatureCode(): Int {
        var result: Int
        do {
            val uuid = UUID.randomUUID()
            val buffer = ByteBuffer.wrap(ByteArray(16))
            buffer.putLong(uuid.mostSignificantBits)
            buffer.putLong(uuid.leastSignificantBits)
            crc24(buffer.array())
            result = crc24(buffer.array())
        } while (result == 0x0000 || result == 0x00010000)
        return result
    }

}
