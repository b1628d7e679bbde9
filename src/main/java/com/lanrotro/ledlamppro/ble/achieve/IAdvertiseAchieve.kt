/*
 * Describes a builder of advertising payloads that also exposes manufacturer ID, payload size,
 * packet counter and duration.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant

/**
 * 广播协议实现接口
 */
interface IAdvertiseAchieve {

    val manufacturerId:Int

    val packetSize:Int

    var packetNumber:Int

    val durationMillis:Long

    fun achieve(
        cmd: AppConstant.ElkCMD,
        parameters: ByteArray
    ): ByteArray

}
