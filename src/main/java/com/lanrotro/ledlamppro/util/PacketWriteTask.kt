/*
 * Splits data into packLength-sized chunks and writes them in order through manager.writeValue,
 * one every delay ms on a main-looper handler. preparePackets must run before the first
 * sendNextPacket, which then schedules each following write. onWriteError resends the last written
 * packet, and onWriteSuccess resets the failure count.
 */
package com.lanrotro.ledlamppro.util

import android.util.Log
import cn.com.heaton.blelibrary.ble.model.BleDevice
import java.util.UUID

class PacketWriteTask(
    private val  totalPackets:Int,
    private val packLength:Int,
    private val data:ByteArray,
    private val deviceAddress: String,
    private val manager: AndroidBleManager,
    private val device: BleDevice,
    private val serviceUUID: UUID,
    private val characteristicUUID: UUID,
    private val delay: Long,

) {
    val packets = mutableListOf<ByteArray>()
    var currentPacket = 0
    var retryCount = 0
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    fun preparePackets() {
        packets.clear()
        for (i in 0 until totalPackets) {
            // For 45 bytes, with packLength 20 and totalPackets 3, this gives the ranges 0-20,
            // 20-40 and 40-45. start must not pass data.size, or copyOfRange throws.
            val start = i * packLength
            val end = minOf(start + packLength, data.size)
            packets.add(data.copyOfRange(start, end))
        }
    }

    fun sendNextPacket() {
        if (currentPacket >= totalPackets) {
            Log.d("AndroidBleManager", "大数据发送完成: ${deviceAddress}")
            return
        }

        val packet = packets[currentPacket]
        manager.writeValue(device, serviceUUID, characteristicUUID, packet)
        Log.d("AndroidBleManager", "发送分包 ${currentPacket + 1}/$totalPackets, 大小: ${packet.size} 字节")
        currentPacket++

        // 发送下一个分包
        if (currentPacket < totalPackets) {
            handler.postDelayed({
                sendNextPacket()
            }, delay)
        }
    }

    // 确认发送成功
    fun onWriteSuccess() {
        retryCount = 0
    }

    // 处理发送失败
    fun onWriteError() {
        retryCount++
        if (retryCount < 3) { // 最多重试3次
            Log.d("AndroidBleManager", "重试发送分包 $currentPacket (第 $retryCount 次重试)")
            val failedPacket = currentPacket - 1
            // Drops the pending next-packet send so the chain restarts from the failed packet
            // after one second.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                currentPacket = failedPacket  // 回退一个包，重新发送
                sendNextPacket()
            }, 1000)
        } else {
            Log.e("AndroidBleManager", "发送分包 $currentPacket 失败，已达最大重试次数")
        }
    }
}
