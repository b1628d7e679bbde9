/*
 * Holds a console entry point that prints two slices of a formatted hex string, and a check that
 * turns the digits in a device name into a version number.
 */
package com.lanrotro.ledlamppro

import com.lanrotro.ledlamppro.util.formatHexPrefixZero
import java.io.IOException

class TestKotlin {
    companion object {

        @JvmStatic
        fun main(args: Array<String>) {
            val string=65530.toString(16).formatHexPrefixZero()
          // Both substrings need at least four characters in the formatted string, or this throws.
          print("打印高位是${string.substring(0,2)}..${string.substring(2,4)}")
        }
        @Throws(IOException::class)
        fun isSupportedOtherSpecialMode(deviceName: String): Boolean {
            // the first two digits of the device name form the version code
            val s = StringBuilder()
            for (i in deviceName.indices) {
                val char = deviceName[i]
                if (Character.isDigit(char)) {
                    s.append(char)
                }
            }
            val newDeviceName = s.toString()
            var versionCode = 0
            // With fewer than two digits the code stays 0, giving false; e.g. "A2B15" yields
            // "215", code 21, true.
            if (newDeviceName.length >= 2) {
                versionCode = newDeviceName.substring(0, 2).toInt()
            }
            return (versionCode >= 21)
        }
    }
}
