/*
 * Builds the fixed nine-byte E1 command frame: start 0x7E, a length byte, the command code, five
 * parameter slots preset to 255, 255, 255, 255, 0, and end 0xEF. Caller parameters overwrite the
 * slots in order.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.util.toHex

/**
 * E1灯原协议实现：
 *
 * ```
 *           包头   长度  协议命令  参数(最多5个，默认 255 + 255 + 255 + 255 + 0)   结尾
 * CMD 命令：126 + len + ccc + 255 + 255 + 255 + 255 + 0 + 239
 * ```
 */
 open class E1Achieve : IAchieve {
    companion object {
        private const val STABLE = 0
    }

    override fun achieve(cmd: AppConstant.ElkCMD, parameters: ByteArray, lenReplacedParameter: Byte?): ByteArray {
        val start = toHex(0x7E)
        val stable = toHex(0xFF)
        val zero = toHex(0x00)
        val end = toHex(0xEF)

        val minLen = 9
        val result = ByteArray(minLen)
        result[STABLE + 0] = start
        // An explicit length wins; otherwise protocolLen picks 4, 6 or 7 by command.
        result[STABLE + 1] = lenReplacedParameter ?: protocolLen(cmd)
        result[STABLE + 2] = toHex(cmd.value)
        result[STABLE + 3] = stable
        result[STABLE + 4] = stable
        result[STABLE + 5] = stable
        result[STABLE + 6] = stable
        result[STABLE + 7] = zero
        result[STABLE + 8] = end

        // 参数从 index = 3 开始写入，最多写到倒数第二位
        var point = STABLE + 3
        // At most five parameters land in indices 3 to 7, because the break fires once point
        // reaches 8, so the end byte survives. Two parameters a, b give 7E len cmd a b FF FF 00
        // EF.
        for (byte in parameters) {
            result[point] = byte
            point++
            if (point >= result.size - 1) {
                break
            }
        }
        return result
    }

    private fun protocolLen(cmd: AppConstant.ElkCMD): Byte {
        return when (cmd) {
            AppConstant.ElkCMD.BRIGHTNESS ->4.toByte()
            AppConstant.ElkCMD.DATA_TIME->6.toByte()
            else -> 7.toByte()
        }
    }
}
