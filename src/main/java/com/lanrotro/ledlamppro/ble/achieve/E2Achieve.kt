/*
 * Builds an E2 frame: 0x8E, a length byte, the command, then the parameters.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.util.toHex

/**
 * E2灯原协议实现：
 *
 * ```
 *          包头  长度   协议命令   (一堆参数)
 *          0x8E + len + ccc + 参数 + ...
 * ```
 */
 open class E2Achieve : IAchieve {

    override fun achieve(cmd: AppConstant.ElkCMD, parameters: ByteArray, lenReplacedParameter: Byte?): ByteArray {
        val start = 0x8E.toByte()
        // Length counts the command byte plus the parameters, so three parameters give 4.
        val len = toHex(parameters.size + 1)
        val cmd = toHex(cmd.value)

        return byteArrayOf() + start + len + cmd + parameters
    }

}
