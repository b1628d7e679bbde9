/*
 * Builds a variable-length E1 frame of len+2 bytes laid out as 7E, len, command, parameters, 0xFF
 * padding, 0xEF.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.util.toHex

/**
 * E1特殊灯原协议实现：
 *
 * ```
 *          包头  长度  协议命令  (一堆参数)  结尾
 *          126 + len + ccc + 参数 + ... 参数(其他位补充255) + 239
 * ```
 */
class E1AutoSizeAchieve : IAchieve {
    companion object {
        private const val STABLE = 0
    }

    override fun achieve(cmd: AppConstant.ElkCMD, parameters: ByteArray, lenReplacedParameter: Byte?): ByteArray {
        val start = toHex(0x7E)
        val stable = toHex(0xFF)
        val end = toHex(0xEF)

        // By default len is the parameter count plus two, so three parameters give len 5 and the
        // seven-byte frame 7E 05 cmd p1 p2 p3 EF.
        val len = lenReplacedParameter ?: (parameters.size + 2).toByte()
        val result = ByteArray(len + 2)

        var point = STABLE
        result[point++] = start
        result[point] = len
        result[++point] = toHex(cmd.value)

        // Parameters start at index 3 and stop at index len, so a smaller override cuts them off.
        // The loop below pads any gap up to len with 0xFF.
        for (param in parameters) {
            result[++point] = param
            if (point >= len)
                break
        }

        for (i in point + 1..len) {
            result[i] = stable
        }

        result[len + 1] = end

        return result
    }
}
