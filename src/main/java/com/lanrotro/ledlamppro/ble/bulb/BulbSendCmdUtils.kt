/*
 * Routes each lamp command either to a group or to a single device. Every method first checks the
 * current group ID, and if it is non-empty it calls the group variant on BulbBroadcast. Otherwise,
 * if the current MAC address is non-empty, it calls the device variant. When both are empty the
 * call does nothing and returns no signal, so the command is silently dropped. Both getters are
 * read again on every call, so a change of selection applies from the next command.
 */
package com.lanrotro.ledlamppro.ble.bulb

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.util.sql.currentGroupID
import com.lanrotro.ledlamppro.util.sql.currentMacAddress

object BulbSendCmdUtils {

    /**
     * 设置亮度
     */
    public fun setBrightness(brightness: Int) {
        // The group wins even when a device MAC is also set; the brightness passes through
        // unchecked.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetBrightness(brightness)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetBrightness(brightness)
        }
    }

    /**
     * //设置速度
     */
    fun setSpeed(speed: Int) {
        // Speed is forwarded as given; no range is applied here.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetSpeed(speed)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetSpeed(speed)
        }
    }

    /**
     * 设置RGB模式
     */
    fun setRGBMode(mode: AppConstant.ELKRGBMode) {
        // The mode enum goes to BulbBroadcast unchanged for either target.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetRGBMode(mode)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetRGBMode(mode)
        }
    }

    /**
     * 设置RGB颜色
     */
    fun setRGBColor(r: Int, g: Int, b: Int) {
        // r, g and b pass straight through with no clamping to 0..255.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetRGBColor(r, g, b)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetRGBColor(r, g, b)
        }
    }

    /**
     * 设置RGB音乐感应模式的背景颜色
     */
    fun setRGBColorForAudio(r: Int, g: Int, b: Int) {
        // The device branch has no braces, so only the one call after it belongs to that else-if.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetRGBColorForAudio(r, g, b)
        } else if (currentMacAddress().isNotEmpty())
            BulbBroadcast.deviceSetRGBColorForAudio(r, g, b)
    }

    /**
     * 设置自定义模式第N个动画效果
     */
    fun setDIYFunction(value : Int, actionType: Int) {
        // value and actionType are forwarded in the same order to both the group and device
        // senders.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetDIYFunction(value, actionType)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetDIYFunction(value, actionType)
        }
    }

    /**
     * 开关
     */
    fun open(on: Boolean) {
        // The same on flag goes to the group or the single device, whichever is selected.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupOpen(on)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceOpen(on)
        }
    }

    /**
     * 设置节奏音乐模式
     */
    fun setMicRhythmMode(mode: AppConstant.ELKMicRhythmMode) {
        // Uses the microphone rhythm senders; setMusicRhythmMode takes the same enum but calls
        // separate senders.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetMicRhythmMode(mode)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetMicRhythmMode(mode)
        }
    }

    /**
     * 设置音乐灵敏度
     */
    fun setSensitivity(value: Int) {
        // The sensitivity value is forwarded unchanged; no bounds are enforced here.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetSensitivity(value)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetSensitivity(value)
        }
    }

    /**
     * 设置音乐模式
     */
    fun setMusicRhythmMode(mode: AppConstant.ELKMicRhythmMode) {
        // Takes the same ELKMicRhythmMode type as setMicRhythmMode but calls the MusicRhythmMode
        // senders.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetMusicRhythmMode(mode)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetMusicRhythmMode(mode)
        }
    }

    /**
     * 设置鼓
     */
    fun setDrums(value: Int) {
        // The drum value is forwarded as is to whichever target is selected.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetDrums(value)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetDrums(value)
        }
    }

    /**
     * 设置线序
     */
    fun setLineOrder(line: List<Int>) {
        // The list is handed over as is; its length and order are not checked here.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetLineOrder(line)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetLineOrder(line)
        }
    }

    /**
     * 设置冷暖
     */
    fun setWarmAndCold(warm: Int, cold: Int) {
        // warm and cold go together in one call, so they are never sent separately.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetWarmAndCold(warm, cold)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetWarmAndCold(warm, cold)
        }
    }

    /**
     * 设置单色
     */
    fun setMonochrome(value: Int) {
        // A single monochrome value is forwarded unchanged.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetMonochrome(value)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetMonochrome(value)
        }
    }

    /**
     * 设置定时
     */
    fun setTimingArray(timingArray: List<ELKTiming>) {
        // The whole timing list goes in one call, and an empty list is forwarded too.
        if (currentGroupID().isNotEmpty()) {
            BulbBroadcast.groupSetTimingArray(timingArray)
        } else if (currentMacAddress().isNotEmpty()) {
            BulbBroadcast.deviceSetTimingArray(timingArray)
        }
    }
}
