/*
 * Builds an E2-style frame 0x8E, length, command and parameters, with a group number byte appended
 * after the parameters.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.data.GroupNumberManager
import com.lanrotro.ledlamppro.util.toHex

/**
 * 二合一灯原协议实现：
 *
 * ```
 *           包头   长度   协议命令   (一堆参数)  组号
 *           0x8E + len + ccc + 参数 + ... +    组号
 * ```
 */
class TwoInOneAchieve : E2Achieve() {

    override fun achieve(
        cmd: AppConstant.ElkCMD,
        parameters: ByteArray,
        lenReplacedParameter: Byte?
    ): ByteArray {
        // ON_OFF appends the value from getAllGroupNumberType; every other command appends
        // getGroupNumberType.
        val params =  when(cmd){
            AppConstant.ElkCMD.ON_OFF->{
                parameters.plus(toHex(GroupNumberManager.getAllGroupNumberType()))
            }
            else->{
                parameters.plus(toHex(GroupNumberManager.getGroupNumberType()))
            }
        }
        val start = 0x8E.toByte()
        // Length counts the command, the parameters and the group byte, so two parameters give 8E
        // 04 cmd p1 p2 g.
        val len = toHex(params.size + 1)
        val cmd = toHex(cmd.value)
        return byteArrayOf() + start + len + cmd + params
    }

}
