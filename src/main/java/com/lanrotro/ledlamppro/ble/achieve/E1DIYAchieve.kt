/*
 * Builds the nine-byte E1 DIY frame 7E, command, six 0xFF bytes and a closing order byte.
 * Parameters then overwrite the 0xFF run from index 2.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.util.toHex

/**
 * E1普通DIY灯原协议实现：
 *
 * ```
 *          包头  协议命令  (一堆参数)         数据顺序
 *          126   + ccc + 参数 + ... + 255 + 数据顺序(无则239)
 * ```
 */
class E1DIYAchieve : IDIYAchieve {
    companion object {
        private const val STABLE = 0
    }

    override fun achieve(cmd: AppConstant.ElkCMD, parameters: ByteArray, order: Int?): ByteArray {
        val start = toHex(0x7E)
        val stable = toHex(0xFF)
        val end = toHex(0xFF)
        val end2 = toHex(0xEF)

        //minlen = 多余参数 + (包头，协议命令)
        val minLen = 9
        val result = ByteArray(minLen)

        var point = STABLE
        result[point++] = start
        result[point++] = toHex(cmd.value)
        result[point++] = stable
        result[point++] = stable
        result[point++] = stable
        result[point++] = stable
        result[point++] = stable
        result[point++] = end
        // The last byte carries the given order, or 0xEF when order is null.
        result[point] = if (order != null) toHex(order) else end2

        // 参数从 index = 2 开始写入，最多写到倒数第二位
        point = STABLE + 2
        // The break at point 8 caps parameters at six (indices 2 to 7), so the closing byte is
        // never overwritten. With no parameters the frame is 7E cmd, six FF, EF.
        for (param in parameters) {
            result[point++] = param
            if (point >= result.size - 1)
                break
        }

        return result
    }


}
