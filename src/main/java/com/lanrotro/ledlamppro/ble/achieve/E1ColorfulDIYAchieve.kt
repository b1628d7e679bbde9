/*
 * Returns a fixed eight-byte E1 frame for a command without parameters: 0x7E, the command code,
 * then six 0xFF bytes.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.util.toHex

/**
 * E1特殊灯原协议实现：
 *
 * ```
 *          包头  协议命令   (一堆参数)  结尾
 *          126 + 参数     参数 + ... +         255
 * ```
 */
 class E1ColorfulDIYAchieve{

     fun achieve(cmd: AppConstant.ElkCMD): List<Byte> {
        val start = toHex(0x7E)
        val stable = toHex(0xFF)
        val end = toHex(0xFF)
        val end2 = toHex(0xEF)

        return mutableListOf(
            start,
            toHex(cmd.value),
            stable,
            stable,
            stable,
            stable,
            stable,
            end
        )
    }


}
