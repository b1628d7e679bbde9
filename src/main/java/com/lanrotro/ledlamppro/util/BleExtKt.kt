package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.model.CLLinkedDiyModel
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.findDevice
import com.lanrotro.ledlamppro.util.sql.findGroup

private lateinit var clLinkedDiyData: Map<AppConstant.CurtainLampLinkedType, CLLinkedDiyModel>

/**
 * Selects the device or group whose uuid matches. A device match wins, and a match sets one of
 * curElkDevice and curELKDeviceGroup and clears the other. With no match, both stay as they were.
 * If several entries match, the last one is kept.
 */
fun String.updateCurrentDeviceGroup() {
    val uuid = this
    val devices = findDevice(uuid)
    val groups = findGroup(uuid)

    var isDevice = false

    devices?.let { list ->
        list.filter { it.uuid == uuid }.forEach {
            curElkDevice = it
            curELKDeviceGroup = null
            isDevice = true
        }
    }
    if (!isDevice) {
        groups?.let { list ->
            list.filter { it.uuid == uuid }.forEach {
                curELKDeviceGroup = it
                curElkDevice = null
            }
        }
    }
}



fun currentIsSymphonyThunderDevice(): Boolean {
    // Groups are never checked, so only a single device can match.
    curElkDevice?.let { return it.originalName.startsWith("THUNDEROBOT L2") }
    return false
}

fun currentIsJCDevice(): Boolean {
    // Every member must match, so an empty group counts as a match.
    curELKDeviceGroup?.let { return it.devices.all { it.originalName.startsWith(DeviceName.MELK_JC10) } }
    curElkDevice?.let { return it.originalName.startsWith(DeviceName.MELK_JC10) }
    return false
}

fun currentIsHXDevice(): Boolean {
    curELKDeviceGroup?.let { return it.devices.all { it.originalName.startsWith(DeviceName.HX6_BLEDWB) } }
    curElkDevice?.let { return it.originalName.startsWith(DeviceName.HX6_BLEDWB) }
    return false
}

val isSupportedMic: Boolean get() {
    // In all these flags a selected group takes precedence over a selected device. With neither
    // selected the answer is false.
    curELKDeviceGroup?.let { return it.isSupportedMic }
    curElkDevice?.let { return it.isSupportedMic }
    return false
}
val isSupportedBuiltInScene: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedBuiltInScene }
    curElkDevice?.let { return it.isSupportedBuiltInScene }
    return false
}
val isSupportedSceneDIY: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedSceneDIY }
    curElkDevice?.let { return it.isSupportedSceneDIY }
    return false
}
val isSupportedCFDIY: Boolean get() {
    curELKDeviceGroup?.let { return it.devices.all { device -> device.originalName.startsWith(DeviceName.ELK_BLEDD_1) } }
    curElkDevice?.let { return it.originalName.startsWith(DeviceName.ELK_BLEDD_1) }
    return false
}
val isSupportLightStripDIY: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportLightStripDIY }
    curElkDevice?.let { return it.isSupportLightStripDIY }
    return false
}
val isSupportedOtherSpecialMode: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedOtherSpecialMode }
    curElkDevice?.let { return it.isSupportedOtherSpecialMode }
    return false
}
val isSupportedCarPartition: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedCarPartition }
    curElkDevice?.let { return it.isSupportedCarPartition }
    return false
}
val isSupportedSet2WayMode: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupported2WayMode }
    curElkDevice?.let { return it.isSupported2WayMode }
    return false
}
val isSupportedSet1WayMode: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupported1WayMode }
    curElkDevice?.let { return it.isSupported1WayMode }
    return false
}
val isSupportedDrums: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedDrums }
    curElkDevice?.let { return it.isSupportedDrums }
    return false
}
val isSupportedSetTimer: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedSetTimer }
    curElkDevice?.let { return it.isSupportedSetTimer }
    return false
}
val isSupportedSetLineOrder: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedSetLineOrder }
    curElkDevice?.let { return it.isSupportedSetLineOrder }
    return false
}
val isSupportedHumanSensor: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedHumanSensor }
    curElkDevice?.let { return it.isSupportedHumanSensor }
    return false
}
val isSupportedSyncCode: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedSyncCode }
    curElkDevice?.let { return it.isSupportedSyncCode }
    return false
}

val isFiresCX: Boolean get() {
    var isFires = curElkDevice?.let {
        // The text after the prefix must begin with two digits, e.g. the prefix followed by "12"
        // matches. A shorter remainder never matches.
        it.originalName.startsWith(DeviceName.ELK_FIRESC_1) && it.originalName.substringAfter(DeviceName.ELK_FIRESC_1).let { name -> name.length>=2 && name.substring(0,2).isNumeric() } } ?: false
    // A matching current device seeds isFires, so every group member then passes. A group with no
    // devices returns true.
    curELKDeviceGroup?.let {
        // Once a matching device has been seen the result stays true for the rest of the group
        for (device in it.devices) {
            if (device.originalName.startsWith(DeviceName.ELK_FIRESC_1) && device.originalName.substringAfter(DeviceName.ELK_FIRESC_1).let { name -> name.length>=2 && name.substring(0,2).isNumeric() }) {
                isFires = true
            }
            // Once isFires is false, the first non-matching member ends the check with false.
            if (!isFires) return false
        }
        return true
    }
    return isFires
}
val isMELKSSGC: Boolean get() {
    // Without a current device the check defaults to true
    val isSsgc = curElkDevice?.originalName?.startsWith(DeviceName.MELK_SSGC) ?: true
    curELKDeviceGroup?.let {
        // An empty group gives true, since all() on an empty list is true.
        return it.devices.all { it.originalName.startsWith(DeviceName.MELK_SSGC) } && isSsgc }
    return isSsgc
}

val isTvLight: Boolean get() {
    curELKDeviceGroup?.let {
        return it.devices.all { it.originalName.startsWith(DeviceName.MELK_TVLed) }
    }
    curElkDevice?.let {
        return it.originalName.startsWith(DeviceName.MELK_TVLed)
    }
    return false
}
@get:JvmName("curTvOpen")
@set:JvmName("setTvOpen")
var curTvOpen: Boolean
    get() {
        curELKDeviceGroup?.let { return it.tvOpen }
        curElkDevice?.let { return it.tvOpen }
        return false
    }
    set(value) {
        // The device and the group are both written if both are set, while the getter reads the
        // group first.
        curElkDevice?.let {
            it.tvOpen = value
            // false is also passed to setToDefault so the stored column is reset, since update()
            // does not write a field back to its default value.
            if (!value) it.setToDefault("tvOpen")
            it.update(it.id)
        }
        curELKDeviceGroup?.let {
            it.tvOpen = value
            if (!value) it.setToDefault("tvOpen")
            it.update(it.id)
        }
    }
@get:JvmName("curTvTotalPoint")
@set:JvmName("setTvTotalPoint")
var curTvTotalPoint: Int
    get() {
        curELKDeviceGroup?.let { return it.tvTotalPoint }
        curElkDevice?.let { return it.tvTotalPoint }
        // 150 is returned only when neither a device nor a group is selected.
        return 150
    }
    set(value) {
        curElkDevice?.let {
            it.tvTotalPoint = value
            it.update(it.id)
        }
        curELKDeviceGroup?.let {
            it.tvTotalPoint = value
            it.update(it.id)
        }
    }

@get:JvmName("curTvPointList")
@set:JvmName("setTvPointList")
var curTvPointList: List<Int>
    get() {
        curELKDeviceGroup?.let { return it.tvPointList }
        curElkDevice?.let { return it.tvPointList }
        // With nothing selected, this returns a fresh list of five 25s. A list read from a device
        // or group is the same one the setter clears and refills.
        return listOf(25, 25, 25, 25, 25)
    }
    set(value) {
        curElkDevice?.let {
            it.tvPointList.clear()
            it.tvPointList.addAll(value)
            // save() rather than update() persists the refilled list.
            it.save()
        }
        curELKDeviceGroup?.let {
            it.tvPointList.clear()
            it.tvPointList.addAll(value)
            it.save()
        }
    }

@get:JvmName("curTvClockwise")
var curTvClockwise: Boolean
    get() {
        curELKDeviceGroup?.let { return it.tvClockwise }
        curElkDevice?.let { return it.tvClockwise }
        return true
    }
    set(value) {
        curElkDevice?.let {
            it.tvClockwise = value
            if (!value) it.setToDefault("tvClockwise")
            it.update(it.id)
        }
        curELKDeviceGroup?.let {
            it.tvClockwise = value
            if (!value) it.setToDefault("tvClockwise")
            it.update(it.id)
        }
    }
