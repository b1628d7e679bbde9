/*
 * Converts between byte arrays, uppercase hex text, single-byte characters and big-endian 32-bit
 * integers. These conversions are used for BLE data, and parsing individual hex digits is
 * delegated to fastble's HexUtil.charToByte.
 */
package com.lanrotro.ledlamppro.util

import com.clj.fastble.utils.HexUtil

import java.util.Locale

object HexUtils {
        fun hexString(bytes: ByteArray): String {
            val sb = StringBuilder()
            for (b in bytes) {
                // Masking with 0xff turns a negative byte into 0..255, and padStart keeps single
                // digits two wide. For example, bytes 0x0A and 0xFF give "0AFF".
                val s = Integer.toString(b.toInt() and 0xff, 16)
                sb.append(s.padStart(2, '0'))
            }
            return sb.toString().uppercase()
        }

        fun convertHexToString(bytes: ByteArray): String {
            val hex = hexString(bytes)
            return convertHexToString(hex)
        }

        /**
         * Each two-digit pair becomes one char with that code, for example "41" becomes 'A'. A
         * trailing odd digit is skipped by the loop bound.
         */
        private fun convertHexToString(hex: String): String {
            val sb = StringBuilder()
            run {
                var i = 0
                while (i < hex.length - 1) {
                    val output = hex.substring(i, i + 2)
                    val decimal = output.toInt(16)
                    sb.append(decimal.toChar())
                    i += 2
                }
            }
            return sb.toString()
        }

        fun byteToInt(btarr: ByteArray): IntArray? {
            // Returns null unless the length is a multiple of 4, so a partial trailing group is
            // never read.
            if (btarr.size % 4 != 0) return null
            val IntArr = IntArray(btarr.size / 4)
            var tmpIndex = 0
            var b0: Int
            var b1: Int
            var b2: Int
            var b3: Int
            for (i in IntArr.indices) {
                b0 = btarr[tmpIndex].toInt()
                tmpIndex++
                b1 = btarr[tmpIndex].toInt()
                tmpIndex++
                b2 = btarr[tmpIndex].toInt()
                tmpIndex++
                b3 = btarr[tmpIndex].toInt()
                tmpIndex++
                if (b0 < 0) b0 = 256 + b0
                if (b1 < 0) b1 = 256 + b1
                if (b2 < 0) b2 = 256 + b2
                if (b3 < 0) b3 = 256 + b3
                // Big-endian: bytes 00 00 01 02 give (1 shl 8) + 2 = 258. A first byte of 0x80 or
                // more produces a negative Int.
                IntArr[i] = (b0 shl 24) + (b1 shl 16) + (b2 shl 8) + b3
            }
            return IntArr
        }

        fun intToByte(intarr: IntArray): ByteArray {
            val bytearr = ByteArray(intarr.size * 4)
            var index = 0
            for (i in intarr.indices) {
                val value = intarr[i]
                // This is the inverse of byteToInt: 258 gives 00 00 01 02, with the most
                // significant byte first.
                bytearr[index] = (value shr 24 and 0xff).toByte()
                bytearr[index + 1] = (value shr 16 and 0xff).toByte()
                bytearr[index + 2] = (value shr 8 and 0xff).toByte()
                bytearr[index + 3] = (value and 0xff).toByte()
                index += 4
            }
            return bytearr
        }

        fun hexStringToBytes(hexString: String): ByteArray {
            var hexString = hexString
            // Uppercasing lets lowercase input such as "0aff" parse the same way as "0AFF".
            hexString = hexString.uppercase(Locale.getDefault())
            var result: ByteArray
            val length = hexString.length / 2
            val hexChars = hexString.toCharArray()
            var d: Byte
            if (hexString.length % 2 != 0) {
                // odd length: the first char becomes its own byte, the rest is read in pairs
                result = ByteArray(length + 1)
                // Walks backwards over the pairs that start at index 1. For "ABC", length is 1 and
                // the result has 2 bytes, so "BC" fills result[1] and the lone "A" then fills
                // result[0].
                for (i in length downTo 1) {
                    val pos = i * 2
                    d =
                        ((HexUtil.charToByte(hexChars[pos - 1]).toInt() shl 4) or HexUtil.charToByte(
                            hexChars[pos]
                        )
                            .toInt()).toByte()
                    result[i] = d
                }
                result[0] = HexUtil.charToByte(hexChars[0])
            } else {
                result = ByteArray(length)
                // For even input, pair i occupies chars 2i and 2i+1. For example, "0AFF" gives
                // result[0] from "0A" and result[1] from "FF".
                for (i in 0 until length) {
                    val pos = i * 2
                    d =
                        ((HexUtil.charToByte(hexChars[pos]).toInt() shl 4) or HexUtil.charToByte(
                            hexChars[pos + 1]
                        )
                            .toInt()).toByte()
                    result[i] = d
                }
            }
            return result
        }

        fun hexToByte(inHex: String): Byte {
            // The value is parsed as an Int and then truncated to its low 8 bits. "FF" gives 255
            // and then -1, "1FF" also gives -1, and input that is not hex throws
            // NumberFormatException.
            return inHex.toInt(16).toByte()
        }
    }
