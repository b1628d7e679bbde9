/*
 * Builds lamp control commands as short byte payloads and hands each one to sendBroadcast.
 * sendBroadcast frames the payload with TwoIlluminationAdvertiseAchieve.dataFrom and passes the
 * frame to ElKBroadcast.sendCMD, using that object's manufacturer ID and duration. Many setters
 * build five-byte payloads that end with appType and appVersion. In those payloads the second byte
 * is a small code (0, 2, 3 or 5) that separates setters sharing one AppConstant.ElkCMD type. Every
 * public command targets the group returned by currentBroadcastGId. deviceSetTimingArray chains
 * several broadcasts in one coroutine, waiting one broadcast duration after each.
 */
package com.lanrotro.ledlamppro.ble.twoadvertise

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.achieve.TwoIlluminationAdvertiseAchieve
import com.lanrotro.ledlamppro.ble.bulb.ElKBroadcast
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.util.toHex
import com.lanrotro.ledlamppro.util.modeFromTiming
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.sql.currentBroadcastGId

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TwoSendCmdUtils {
    internal val advertiseAchieve = TwoIlluminationAdvertiseAchieve


    /**
     * appType and appVersion fill the last two bytes of the five-byte ON_OFF, COLOR and BRIGHTNESS
     * payloads.
     */
    private val appType: Byte = 2.toHex()
    private val appVersion: Byte = 1.toHex()



    /**
     * 发通断指令
     */
    fun open(on: Boolean) {
        LogUtil.d("TAG_ADVERTISE/", "点击了广播开关$on")
        // Byte 0 comes from 0xFF when on and is 0 when off, and byte 2 repeats the state as 1 or
        // 0. The 0 in byte 1 separates this payload from yellowOpen (3) and whiteAndYellowOpen
        // (5), which send the same ON_OFF command.
        val data = byteArrayOf(
            if (on) 0xFF.toHex() else 0.toByte(),
            0,
            if (on) 1.toByte() else 0.toByte(),
            appType,
            appVersion
        )
        sendBroadcast(AppConstant.ElkCMD.ON_OFF, data, currentBroadcastGId())
    }

    /**
     * 设置情景
     */
    fun scenes(value: Int) {
        LogUtil.d("TAG_ADVERTISE/", "点击了场景$value")
        // toByte keeps only the low 8 bits of value, so 300 becomes 44. The remaining four bytes
        // are fixed, and no appType or appVersion is appended.
        sendBroadcast(
            AppConstant.ElkCMD.SET_SCENE,
            byteArrayOf(value.toByte(), 7, -1, -1, 0),
            currentBroadcastGId()
        )
    }
    /**
     * 发通断指令
     */
    fun yellowOpen(on: Boolean) {
        LogUtil.d("TAG_ADVERTISE/", "点击了广播开关$on")
        val data = byteArrayOf(
            if (on) 0xFF.toHex() else 0.toByte(),
            3,
            if (on) 1.toByte() else 0.toByte(),
            appType,
            appVersion
        )
        sendBroadcast(AppConstant.ElkCMD.ON_OFF, data, currentBroadcastGId())
    }

    /**
     * 发送冷色指令
     */
    fun monochrome(value: Int) {
        LogUtil.d("TAG_ADVERTISE/", "发送冷色指令:$value")
        // The leading 1 separates this payload from warmCold (2) and warm (4), which share the
        // COLOR command. Slots with no value are filled from 0xFF.
        sendBroadcast(
            AppConstant.ElkCMD.COLOR,
            byteArrayOf(1, value.toHex(), 0xFF.toHex(), appType, appVersion),
            currentBroadcastGId()
        )
    }

    fun setWhiteBrightness(brightness: Int) {
        LogUtil.d("TAG_ADVERTISE/", "发送冷色色盘亮度指令:$brightness")
        // Shares BRIGHTNESS with brightness, setYellowBrightness and setWhiteAndYellowBrightness.
        // Only the second byte differs: 2 here, against 0, 3 and 5.
        sendBroadcast(
            AppConstant.ElkCMD.BRIGHTNESS,
            byteArrayOf(brightness.toHex(), 2, 0xFF.toHex(), appType, appVersion),
            currentBroadcastGId()
        )
    }

    /**
     * 发送冷暖指令
     */
    fun warmCold(warm: Int, cold: Int) {
        LogUtil.d("TAG_ADVERTISE/", "发送发送冷暖指令:$warm")
        // warm goes in byte 1 and cold in byte 2, but only warm is logged.
        sendBroadcast(
            AppConstant.ElkCMD.COLOR,
            byteArrayOf(2, warm.toHex(), cold.toHex(), appType, appVersion),
            currentBroadcastGId()
        )
    }
    fun warm(value: Int) {
        LogUtil.d("TAG_ADVERTISE/", "发送发送冷暖指令:$value")
        sendBroadcast(
            AppConstant.ElkCMD.COLOR,
            byteArrayOf(4, value.toHex(), 0xFF.toHex(), appType, appVersion),
            currentBroadcastGId()
        )
    }

    fun setWhiteAndYellowBrightness(brightness: Int) {
        LogUtil.d("TAG_ADVERTISE/", "发送冷暖指令:$brightness")
        sendBroadcast(
            AppConstant.ElkCMD.BRIGHTNESS,
            byteArrayOf(brightness.toHex(), 5, 0xFF.toHex(), appType, appVersion),
            currentBroadcastGId()
        )
    }

    fun whiteAndYellowOpen(on: Boolean) {
        LogUtil.d("TAG_ADVERTISE/", "发送暖黄开关指令:$on")
        // Same layout as open, with 5 in byte 1.
        val data = byteArrayOf(
            if (on) 0xFF.toHex() else 0,
            5,
            if (on) 1.toByte() else 0.toByte(),
            appType,
            appVersion
        )
        sendBroadcast(AppConstant.ElkCMD.ON_OFF, data, currentBroadcastGId())
    }

    fun setYellowBrightness(brightness: Int) {
        LogUtil.d("TAG_ADVERTISE/", "设置黄光亮度指令:$brightness")
        sendBroadcast(
            AppConstant.ElkCMD.BRIGHTNESS,
            byteArrayOf(brightness.toHex(), 3, 0xFF.toHex(), appType, appVersion),
            currentBroadcastGId()
        )
    }

    /**
     * 发一路预设模式
     */
    fun way1Mode(mode: AppConstant.ELKWay1Mode) {
        LogUtil.d("TAG_ADVERTISE/", "发送一路模式指令:$mode")
        // Two-byte payload: the mode value followed by the literal 1. way2Mode sends 2 instead,
        // and neither appends appType or appVersion.
        sendBroadcast(
            AppConstant.ElkCMD.MODE,
            byteArrayOf(mode.value.toHex(), 1),
            currentBroadcastGId()
        )
    }

    fun way2Mode(mode: AppConstant.ELKWay2Mode) {
        LogUtil.d("TAG_ADVERTISE/", "发送一路模式指令:$mode")
        sendBroadcast(
            AppConstant.ElkCMD.MODE,
            byteArrayOf(mode.value.toHex(), 2),
            currentBroadcastGId()
        )
    }

    /**
     * 发设置速度指令
     *
     * @param speed 速度
     */
    fun speed(speed: Int) {
        LogUtil.d("TAG_ADVERTISE/", "发送速度指令:$speed")
        // The payload is a single byte holding only the converted speed.
        sendBroadcast(
            AppConstant.ElkCMD.SPEED,
            byteArrayOf(speed.toHex()),
            currentBroadcastGId()
        )
    }

    /**
     * 发设置亮度指令
     *
     * @param brightness 亮度
     */
    fun brightness(brightness: Int) {
        LogUtil.d("TAG_ADVERTISE/", "发送亮度指令:$brightness")
        sendBroadcast(
            AppConstant.ElkCMD.BRIGHTNESS,
            byteArrayOf(brightness.toHex(), 0, 0xFF.toHex(), appType, appVersion),
            currentBroadcastGId()
        )
    }

    /**
     * 发同步时间指令
     */
    fun syncTime() {
        val calendar = Calendar.getInstance()
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        val second: Int = calendar.get(Calendar.SECOND)
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 for Sunday
        // through 6 for Saturday.
        val day: Int = calendar.get(Calendar.DAY_OF_WEEK) - 1
        LogUtil.d("TAG_ADVERTISE/", "同步时间:hour" + hour + ",minute" + minute + ",second:" + second)
        val data = ByteArray(4)
        data[0] = hour.toHex()
        data[1] = minute.toHex()
        data[2] = second.toHex()
        data[3] = day.toHex()
        sendBroadcast(AppConstant.ElkCMD.DATA_TIME, data, currentBroadcastGId())
    }

    fun deviceSetTimingArray(timingArray: List<ELKTiming>) {
        // Runs in its own coroutine so the delays never block the caller. Time is synced first,
        // then each timing is sent after a wait of one broadcast duration. For example, three
        // timings take about four durations, and an empty list sends only the time sync.
        CoroutineScope(Job()).launch {
            LogUtil.d("TAG_ADVERTISE/", "设置设备定时")
            syncTime()
            delay(advertiseAchieve.durationMillis)


            timingArray.forEach { elkTiming ->
                LogUtil.d("TAG_ADVERTISE/", "同步设备定时")
                // Each timing is sent as hour, minute, a fixed 0, then a flag that is 0 when type
                // is 1 and 1 for any other type, and finally the mode from modeFromTiming.
                sendBroadcast(
                    AppConstant.ElkCMD.TIMER_SWITCH,
                    byteArrayOf(
                        elkTiming.hour.toHex(),
                        elkTiming.minute.toHex(),
                        0,
                        if (elkTiming.type == 1) 0 else 1,
                        modeFromTiming(elkTiming).toHex()
                    ), currentBroadcastGId()
                )
                delay(advertiseAchieve.durationMillis)
            }
        }
    }


    /**
     * 发送广播
     *
     * @param cmd 指令类型
     * @param data 指令数据
     * @param groupId 组
     */
    internal fun sendBroadcast(
        cmd: AppConstant.ElkCMD,
        data: ByteArray,
        groupId: Int = 0,
    ) {
        // Framing, manufacturer ID and duration all come from advertiseAchieve. Changing its
        // durationMillis therefore also changes the pacing in deviceSetTimingArray.
        val bytes = advertiseAchieve.dataFrom(cmd, data, groupId = groupId)
        ElKBroadcast.sendCMD(
            bytes,
            0,
            advertiseAchieve.manufacturerId,
            advertiseAchieve.durationMillis,
        )
    }
}
