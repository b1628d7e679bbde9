package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.ble.PRESET_KEY_LEN
import com.lanrotro.ledlamppro.ble.presetKey

/**
 * In-place encoding of RShuo E2 frames: every byte after the 8E header is XORed with the
 * preset key, so encoding twice gives the plain frame back.
 */
object EncryptUtil {

    fun encodeE2(bytes: ByteArray, offset: Int, length: Int) {
        for (i in offset + 1 until offset + length) {
            bytes[i] = (bytes[i].toInt() xor presetKey[(i - offset - 1) % PRESET_KEY_LEN].toInt()).toByte()
        }
    }
}
