/*
 * Describes a builder of fixed-size mesh advertising packets, with a manufacturer id, packet
 * sizes, a mutable packet counter, a duration and two packet builders.
 */
package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant

interface IMeshAdvertiseAchieve {
    val manufacturerId: Int
    val packetSize: Int
    var packetNumber: Int
    val durationMillis: Long
    val pairGroupPacketSize: Int
    fun achieve(cmd: AppConstant.ElkCMD, parameters: ByteArray, haveExpandParameters: Boolean): ByteArray
    fun achievePairGroup(cmd: AppConstant.ElkCMD, parameters: ByteArray): ByteArray
}
