/*
 * Builds an E1 timer frame without a length byte: 0x7E, the command, every parameter, then 0x00
 * and 0xEF.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.util.toHex

/**
 * E1灯原定时器协议实现：
 *
 * ```
 *           包头   协议命令  (一堆参数)      0      结尾
 *           126  +   ccc + 参数 + ... + 0  + 239
 * ```
 */
class E1TimerAchieve : IAchieve {
    companion object {
        private const val STABLE = 0
    }

    override fun achieve(cmd: AppConstant.ElkCMD, parameters: ByteArray, lenReplacedParameter: Byte?): ByteArray {
        val start = toHex(0x7E)
        val zero = toHex(0x00)
        val end = toHex(0xEF)

        //minlen = 多余参数 + (包头，协议命令)
        val minLen = 4 + parameters.size
        val result = ByteArray(minLen)

        var point = STABLE
        result[point++] = start
        result[point++] = cmd.value.toByte()

        parameters.forEach { param ->
            result[point++] = param
        }
        result[point++] = zero
        result[point] = end

        return result
    }

}
