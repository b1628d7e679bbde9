/*
 * Builds a fixed-size E3 frame chosen by command value: codes below 10 get 16 bytes and the rest
 * get 128. Both start with 0x2E, end with 0x2F and keep 0xFF in unused parameter slots.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.util.toHex

/**
 * E3灯原协议实现：
 *
 * ```
 *          包头  协议命令(<10)  1~13个参数  结尾
 *          0x2e  ccc + 参数 + ... + 2f
 *
 *          包头  协议命令(>=10)  1~125个参数  结尾
 *          0x2e  ccc + 参数 + ... + 2f
 * ```
 */
class E3Achieve: IAchieve {

    override fun achieve(cmd: AppConstant.ElkCMD, parameters: ByteArray, lenReplacedParameter: Byte?): ByteArray {
        val start = toHex(0x2E)
        val stable = toHex(0xFF)
        val end = toHex(0x2F)

        //minlen = 多余参数 + (包头，协议命令) + (最后参数 + 结尾)
        val shortLen = 4 + 9 + 2
        val result: MutableList<Byte>
        //短命令
        if (cmd.value < 10) {
            //默认2个参数+13个stable+结尾
            result = byteArrayOf(start, toHex(cmd.value),
                stable, stable, stable, stable, stable, stable,
                stable, stable, stable, stable, stable,stable,
                stable,
                end).toMutableList()
            // For command 3 with two parameters the frame is 2E 03 p1 p2, then eleven 0xFF, then
            // 2F. Extra parameters are skipped one at a time, since return@forEachIndexed only
            // ends the current item.
            parameters.forEachIndexed { index, byte ->
                //参数从index = 2开始写入
                if (2 + index >= shortLen)
                    return@forEachIndexed
                result[2 + index] = byte
            }
        }
        //长命令
        else {
            //默认2个参数+(127 - 2)个stable+结尾
            val longLen = 127
            result = byteArrayOf(start, toHex(cmd.value)).toMutableList()
            // Two header bytes plus 125 fill bytes put the end at index 127, so parameters reach
            // at most index 126.
            repeat(longLen - 2) {
                result.add(stable)
            }
            result.add(end)
            parameters.forEachIndexed { index, byte ->
                //参数从index = 2开始写入
                if (2 + index >= longLen)
                    return@forEachIndexed
                result[2 + index] = byte
            }
        }

        return result.toByteArray()
    }

}
