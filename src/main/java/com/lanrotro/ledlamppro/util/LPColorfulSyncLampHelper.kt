/*
 * Builds and parses fixed-layout command frames for lamp modes. Each ...Data method packs its
 * settings into a mode byte and three value bytes. cslPenetrate then adds the 0x55 0xAA prefix and
 * a checksum, and protocolBytesE3 wraps the result under the COLORFUL_SYNC_LAMP_PENETRATE command.
 * The matching ...Value methods read those value bytes back from indices 7 to 9 of a frame in that
 * layout and undo the bit packing. The object holds no mutable state; the two cslGetIndexArray
 * helpers convert between boolean selections and bitmasks in both directions.
 */
package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.data.ResultData
import com.lanrotro.ledlamppro.data.ResultManyData

object LPColorfulSyncLampHelper {

    /**
     * Goes into the value slots a mode does not use, so every frame still carries three value
     * bytes after the mode byte.
     */
    val twp_FillValue: Byte = 0.toHex()

    // Frame: 0x9E, length, command, parameters, then padded to 16 bytes
    fun protocolBytesE3(cmd: AppConstant.ElkCMD, parameters: ByteArray): ByteArray {
        // A cslPenetrate call passes 7 bytes, so the list holds 10 after the copy: 0x9E, length 8,
        // command, 0x55, 0xAA, checksum, mode byte, then the value bytes at indices 7, 8 and 9.
        val result = mutableListOf<Byte>()
        result.add(158.toHex())
        // The length counts the parameters plus the command byte.
        result.add((parameters.size + 1).toHex())
        result.add(cmd.value.toHex())
        result.addAll(parameters.toList())
        // With 10 bytes this first loop adds nothing, and the later loops append 0xFF at 10 and
        // 11, 0 at 12 and 13, and 0xFF at 14 and 15. Parameters longer than 13 bytes give a frame
        // longer than 16 with no padding.
        while (result.size < 8) result.add(0)
        while (result.size < 12) result.add(255.toHex())
        while (result.size < 14) result.add(0)
        while (result.size < 16) result.add(255.toHex())
        return result.toByteArray()
    }

    // Prefixes 0x55 0xAA and a one-byte checksum of the parameters
    fun cslFillParameters(parameters: ByteArray): ByteArray {
        // Each byte is masked to 0..255 before summing, so negative Byte values count as unsigned:
        // [200, 100] sums to 300, which is stored as 44.
        val sumReduce = parameters.sumOf { it.toInt() and 0xFF } % 256
        return byteArrayOf(85.toHex(), 170.toHex(), sumReduce.toHex()) + parameters
    }

    /**
     * With the offset, bits 1..7 become 7 entries (bit i goes to entry i-1); without it, bits 0..7
     * become 8 entries. For example, 0b0110 with the offset gives [true, true, false, false,
     * false, false, false]. Only bits 0..7 are read, so a sign-extended byte gives the same result
     * as a masked one.
     */
    fun cslGetIndexArrayValueValue(value: Int, isNeedOffset: Boolean = true): BooleanArray {
        var array = booleanArrayOf()
        val start = if (isNeedOffset) 1 else 0
        for (index in start until 8) {
            val isSelect = ((value shr index) and 0b1) == 1
            array = array.plus(isSelect)
        }
        return array
    }

    /**
     * Entry i sets bit i+1 with the offset and bit i without it. For example, [true, false, true]
     * with the offset gives 0b1010 = 10. With the offset, an entry past index 6 sets a bit above
     * 7, and toByte drops that bit.
     */
    fun cslGetIndexArrayValue(selectedIndexArray: BooleanArray, isNeedOffset: Boolean = true): Int {
        var value = 0
        for (index in selectedIndexArray.indices) {
            if (selectedIndexArray[index]) {
                value = value or (1 shl (index + if (isNeedOffset) 1 else 0))
            }
        }
        return value
    }

    fun cslIsSingleStrobe(byteArray: ByteArray): Boolean {
        // The top bit of byte 7 is set only by cslStrobeEightColorsData, so a clear bit marks the
        // single-colour strobe form.
        val byteValue = byteArray[7].toInt() and 0xFF
        return ((byteValue shr 7) != 1)
    }

    fun cslPenetrate(parameters: ByteArray): ByteArray {
        // The checksum is added first, so the length byte and the layout in protocolBytesE3
        // include the 0x55 0xAA prefix.
        val mParameters = cslFillParameters(parameters)
        return protocolBytesE3(AppConstant.ElkCMD.COLORFUL_SYNC_LAMP_PENETRATE, mParameters)
    }

    fun cslAsynchronousJumpData(speed: Int): ByteArray {
        return cslPenetrate(
            byteArrayOf(
                0x02,
                speed.toHex(),
                twp_FillValue,
                twp_FillValue
            )
        )
    }

    fun cslAsynchronousJumpValue(parameters: ByteArray): Int {
        // Reads the speed that cslAsynchronousJumpData stored, as a signed value.
        return parameters[7].toInt()
    }


    fun cslAsynchronousSlowFlashData(changeValue: Int, durationValue: Int): ByteArray {
        return cslPenetrate(
            byteArrayOf(
                0x03,
                changeValue.toHex(),
                durationValue.toHex(),
                twp_FillValue
            )
        )
    }

    fun cslAsynchronousSlowFlashValue(data: ByteArray): Pair<Int, Int> {
        return Pair(data[7].toInt(), data[8].toInt())
    }

    fun cslSynchronizedColorfulSlowFlashData(changeValue: Int, durationValue: Int): ByteArray {
        return cslPenetrate(
            byteArrayOf(
                0x05,
                changeValue.toHex(),
                durationValue.toHex(),
                twp_FillValue
            )
        )
    }

    fun cslSynchronizedColorfulSlowFlashValue(data: ByteArray): Pair<Int, Int> {
        return Pair(data[7].toInt(), data[8].toInt())
    }

    fun cslSynchronizedColorfulJumpData(speed: Int, selectedIndexArray: BooleanArray): ByteArray {
        // The selection uses the offset, so the first colour lands on bit 1 and bit 0 stays clear.
        val index = cslGetIndexArrayValue(selectedIndexArray)
        return cslPenetrate(
            byteArrayOf(
                0x06,
                speed.toByte(),
                twp_FillValue,
                index.toByte()
            )
        )
    }

    fun cslSynchronizedColorfulJumpValue(data: ByteArray): Pair<Int, BooleanArray> {
        val speed = data[7].toInt() and 0xFF
        val array = cslGetIndexArrayValueValue(data[9].toInt() and 0xFF)
        return Pair(speed, array)
    }

    fun cslSynchronizedColorfulFlashingData(
        brightValue: Int,
        darkValue: Int,
        selectedIndexArray: BooleanArray
    ): ByteArray {
        val index = cslGetIndexArrayValue(selectedIndexArray)
        return cslPenetrate(
            byteArrayOf(
                0x07,
                brightValue.toHex(),
                darkValue.toHex(),
                index.toHex()
            )
        )
    }

    fun cslSynchronizedColorfulFlashingValue(data: ByteArray): Triple<Int, Int, BooleanArray> {
        // Bytes 7 and 8 hold the brightValue and darkValue from
        // cslSynchronizedColorfulFlashingData, and are read unsigned.
        val speed = data[7].toInt() and 0xFF
        val lightTime = data[8].toInt() and 0xFF
        val array = cslGetIndexArrayValueValue(data[9].toInt() and 0xFF)
        return Triple(speed, lightTime, array)
    }

    fun cslSynchronizedColorfulFadingAndFadingData(
        changeValue: Int,
        durationValue: Int,
        selectedIndexArray: BooleanArray
    ): ByteArray {
        val index = cslGetIndexArrayValue(selectedIndexArray)
        return cslPenetrate(
            byteArrayOf(
                0x08,
                changeValue.toHex(),
                durationValue.toHex(),
                index.toHex()
            )
        )
    }

    fun cslSynchronizedColorfulFadingAndFadingValue(data: ByteArray): Triple<Int, Int, BooleanArray> {
        val value = data[7].toInt()
        val duration = data[8].toInt()
        val array = cslGetIndexArrayValueValue(data[9].toInt())
        return Triple(value, duration, array)
    }

    // The first 8 entries are the colours, entry 8 is the background flag
    fun cslAutomaticCycleData(speed: Int, selectedIndexArray: BooleanArray): ByteArray {
        // selectedIndexArray needs at least 9 entries, because the slice and index 8 throw on a
        // shorter array. The colours use no offset, so entries 0..7 map to bits 0..7.
        val index = cslGetIndexArrayValue(selectedIndexArray.slice(0..7).toBooleanArray(), false)
        // Speed is inverted and capped: 10 is sent as 6, 1 as 15, and 0 is also clamped to 15.
        return cslPenetrate(
            byteArrayOf(
                0x09,
                minOf(16 - speed, 15).toHex(),
                if (selectedIndexArray[8]) 1 else 0,
                index.toHex()
            )
        )
    }

    fun cslAutomaticCycleValue(data: ByteArray): Pair<Int, BooleanArray> {
        // Decoding applies the same formula: byte 6 gives 10 and byte 15 gives 1, so a sent speed
        // of 0 reads back as 1.
        val speed = minOf(16 - data[7], 15)
        val isBG = (data[8].toInt() and 0x01) == 1
        // Appending the background flag restores the 9-entry shape that cslAutomaticCycleData
        // takes.
        val array = cslGetIndexArrayValueValue(data[9].toInt(), false) + isBG
        return Pair(speed, array)
    }


    fun cslWaveData(changeValue: Int, durationValue: Int, selectedIndexArray: BooleanArray): ByteArray {
        val index = cslGetIndexArrayValue(selectedIndexArray)
        return cslPenetrate(
            byteArrayOf(
                0x0a,
                changeValue.toHex(),
                durationValue.toHex(),
                index.toHex()
            )
        )
    }

    fun cslWaveValue(data: ByteArray): Triple<Int, Int, BooleanArray> {
        val value = data[7].toInt()
        val duration = data[8].toInt()
        val array = cslGetIndexArrayValueValue(data[9].toInt())
        return Triple(value, duration, array)
    }

    fun cslStrobeSingleData(
        backgroundColorIndex: Int,
        singleColorIndex: Int,
        countValue: Int,
        intervalValue: Int
    ): ByteArray {
        // The +1 matches the decoding in cslStrobeSingleValue; colour index 2 becomes 1 shl 3 = 8.
        val position = 1 shl (singleColorIndex + 1)
        // Byte 8 puts the count in the high nibble and the background in the low nibble, so count
        // 3 with background 2 gives 0x32. A background above 15 would spill into the count.
        return cslPenetrate(
            byteArrayOf(
                0x0b,
                intervalValue.toHex(),
                ((countValue shl 4) + backgroundColorIndex).toHex(),
                position.toHex()
            )
        )
    }

    fun cslStrobeSingleValue(data: ByteArray): ResultData {
        // Only the low nibble is kept for the interval and only the low 3 bits for the background,
        // so values outside 0..15 and 0..7 do not read back unchanged.
        val interval = data[7].toInt() and 0x0F
        val dashCount = (data[8].toInt() and 0xFF) shr 4
        val backgroundIndex = data[8].toInt() and 7
        // Subtracting 1 from the lowest set bit undoes the encoder's +1. Byte 8 has bit 3 set,
        // giving 2. No set bit and a set bit 0 both give 0.
        val colorIndex = maxOf(
            0,
            (if (cslGetOnePosition(data[9].toInt()) != -1) cslGetOnePosition(data[9].toInt()) else 1) - 1
        )
        return ResultData(backgroundIndex, colorIndex, dashCount, interval)
    }

    fun cslStrobeEightColorsData(
        backgroundColorIndex: Int,
        selectedIndexArray: BooleanArray,
        countValue: Int,
        intervalValue: Int
    ): ByteArray {
        // No offset is used, so the eight colour entries fill bits 0..7 of the last value byte.
        val byte = cslGetIndexArrayValue(selectedIndexArray, false)
        // "1".toInt(2) shl 7 is 128, which sets the bit that cslIsSingleStrobe tests; an interval
        // of 5 becomes 133.
        return cslPenetrate(
            byteArrayOf(
                0x0b,
                (("1".toInt(2) shl 7) + intervalValue).toByte(),
                ((countValue shl 4) + backgroundColorIndex).toByte(),
                byte.toByte()
            )
        )
    }

    fun cslStrobeEightColorsValue(data: ByteArray): ResultData {
        val interval = data[7].toInt() and 0x0F
        val array = cslGetIndexArrayValueValue(data[9].toInt() and 0xFF, false)
        val backgroundIndex = data[8].toInt() and 7
        val dashCount = (data[8].toInt() and 0xFF) shr 4
        return ResultData(backgroundIndex, array, dashCount, interval)
    }

    fun cslFlashAgainstData(colorType: Int, speed: Int): ByteArray {
        // colorType sits in bit 7 and speed below it, so colorType 1 with speed 3 gives 131. Speed
        // must stay below 128 to leave bit 7 alone.
        val byte = (colorType shl 7) + speed
        return cslPenetrate(
            byteArrayOf(
                0x0c,
                byte.toByte(),
                twp_FillValue,
                twp_FillValue
            )
        )
    }

    fun cslFlashAgainstValue(data: ByteArray): Pair<Int, Int> {
        val byte = data[7].toInt() and 0xFF
        val colorIndex = byte shr 7
        // Removing the top bit leaves the low 7 bits: 131 decodes to colour 1 and speed 3.
        val speedIndex = byte - (colorIndex shl 7)
        return Pair(colorIndex, speedIndex)
    }

    fun cslSetMultiColorData(
        colorIndex1: Int,
        colorIndex2: Int,
        colorIndex3: Int,
        colorIndex4: Int,
        colorIndex5: Int,
        colorIndex6: Int
    ): ByteArray {
        // Each byte holds two indices, each increased by 1, one per nibble. Indices 0 and 2 give
        // 0x13, and only indices 0..14 fit in a nibble.
        return cslPenetrate(
            byteArrayOf(
                0x21.toByte(),
                (((colorIndex1 + 1) shl 4) + (colorIndex2 + 1)).toHex(),
                (((colorIndex3 + 1) shl 4) + (colorIndex4 + 1)).toHex(),
                (((colorIndex5 + 1) shl 4) + (colorIndex6 + 1)).toHex()
            )
        )
    }

    fun cslSetMultiColorValue(data: ByteArray): ResultManyData {
        // All four bits of each nibble are read before 1 is subtracted, so a zero nibble reads back
        // as -1.
        val sbg = ((data[7].toInt() shr 4) and 0x0F) - 1
        val bg = (data[7].toInt() and 0x0F) - 1
        val sb2g = ((data[8].toInt() shr 4) and 0x0F) - 1
        val b2g = (data[8].toInt() and 0x0F) - 1
        val sb3g = ((data[9].toInt() shr 4) and 0x0F) - 1
        val b3g = (data[9].toInt() and 0x0F) - 1
        return ResultManyData(
            sbg,
            bg,
            sb2g,
            b2g,
            sb3g,
            b3g
        )
    }

    fun cslMoveColorData(iSPositive: Boolean, moveSize: Int): ByteArray {
        val directionIndex = if (iSPositive) 0 else 1
        // Bit 7 holds the direction, 0 for positive, so a negative move of 3 gives 131.
        val byte = (directionIndex shl 7) + moveSize
        return cslPenetrate(
            byteArrayOf(
                0x22.toByte(),
                byte.toHex(),
                twp_FillValue,
                twp_FillValue
            )
        )
    }

    fun cslMoveColorValue(data: ByteArray): Pair<Boolean, Int> {
        // Kotlin's named infix functions share one precedence and group left to right, so the byte
        // is masked and then shifted. Only the low 3 bits are returned as the size, so move sizes
        // above 7 do not read back unchanged.
        return Pair(((data[7].toInt() and 0xFF shr 7) == 0), (data[7].toInt() and 0b111))
    }

    // Index of the lowest set bit within the low 8 bits, or -1 if none
    fun cslGetOnePosition(value: Int): Int {
        var position = -1
        // when takes the first true branch, so the lowest set bit wins: 0b1100 gives 2.
        when {
            (value and 1) == 1 -> position = 0
            ((value shr 1) and 1) == 1 -> position = 1
            ((value shr 2) and 1) == 1 -> position = 2
            ((value shr 3) and 1) == 1 -> position = 3
            ((value shr 4) and 1) == 1 -> position = 4
            ((value shr 5) and 1) == 1 -> position = 5
            ((value shr 6) and 1) == 1 -> position = 6
            ((value shr 7) and 1) == 1 -> position = 7
        }
        return position
    }


}
