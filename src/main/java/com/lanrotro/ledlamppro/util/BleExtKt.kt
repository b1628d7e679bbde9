/*
 * These helpers answer questions about the current selection, which is either one device
 * (curElkDevice) or a device group (curELKDeviceGroup), shared state that updateCurrentDeviceGroup
 * sets from a uuid. The capability properties and name-prefix checks read that selection, and most
 * of them let a set group take precedence over the device. The TV-light properties read the
 * selection and write back to it, persisting with update or save. Other functions find devices by
 * MAC or address, turn connection and search status into an LPDeviceState, and copy timers between
 * LEDTiming objects and the stored timer records of the device or group.
 */
package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.model.CLLinkedDiyModel
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.findDevice
import com.lanrotro.ledlamppro.util.sql.findGroup
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ble.bulb.BleBulb
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.model.CommonItemKModel
import com.lanrotro.ledlamppro.model.Model
import com.lanrotro.ledlamppro.util.sql.findDeviceForAddress
import com.lanrotro.ledlamppro.util.sql.findDeviceForMacAddress
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import com.lanrotro.ledlamppro.util.sql.getTimerListByDeviceId
import com.lanrotro.ledlamppro.util.sql.getTimerListByGroupId
import com.lanrotro.ledlamppro.util.sql.updateTiming

private lateinit var clLinkedDiyData: Map<AppConstant.CurtainLampLinkedType, CLLinkedDiyModel>

/**
 * Treats the receiver as a uuid and looks it up among devices first, then groups. A device with an
 * equal uuid becomes current and clears the group, so both are never set by this call. A group is
 * considered only when no device matched, and then it clears the device. If several records match,
 * forEach assigns each in turn, so the last one wins. With no match the selection is left as it
 * was.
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



/**
 * Only the single current device is checked, so with just a group selected the result is false.
 */
fun currentIsSymphonyThunderDevice(): Boolean {
    curElkDevice?.let { return it.originalName.startsWith("THUNDEROBOT L2") }
    return false
}

fun currentIsJCDevice(): Boolean {
    // When a group is set it decides alone; `all` is true for a group with no members.
    curELKDeviceGroup?.let { return it.devices.all { it.originalName.startsWith(DeviceName.MELK_JC10) } }
    curElkDevice?.let { return it.originalName.startsWith(DeviceName.MELK_JC10) }
    return false
}

fun currentIsHXDevice(): Boolean {
    curELKDeviceGroup?.let { return it.devices.all { it.originalName.startsWith(DeviceName.HX6_BLEDWB) } }
    curElkDevice?.let { return it.originalName.startsWith(DeviceName.HX6_BLEDWB) }
    return false
}

/**
 * This pattern repeats in the properties below: a set group's answer is returned even when a
 * device is also set, the device is asked only otherwise, and with neither set the answer is
 * false.
 */
val isSupportedMic: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedMic() }
    curElkDevice?.let { return it.isSupportedMic() }
    return false
}
val isSupportedBuiltInScene: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedBuiltInScene() }
    curElkDevice?.let { return it.isSupportedBuiltInScene() }
    return false
}
val isSupportedSceneDIY: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedSceneDIY() }
    curElkDevice?.let { return it.isSupportedSceneDIY() }
    return false
}
fun isSupportedCFDIY(): Boolean {
    curELKDeviceGroup?.let { return it.devices.all { device -> device.originalName.startsWith(DeviceName.ELK_BLEDD_1) } }
    curElkDevice?.let { return it.originalName.startsWith(DeviceName.ELK_BLEDD_1) }
    return false
}
val isSupportLightStripDIY: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportLightStripDIY() }
    curElkDevice?.let { return it.isSupportLightStripDIY() }
    return false
}
val isSupportedOtherSpecialMode: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedOtherSpecialMode() }
    curElkDevice?.let { return it.isSupportedOtherSpecialMode() }
    return false
}
val isSupportedCarPartition: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedCarPartition() }
    curElkDevice?.let { return it.isSupportedCarPartition() }
    return false
}
val isSupportedSet2WayMode: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupported2WayMode() }
    curElkDevice?.let { return it.isSupported2WayMode }
    return false
}
val isSupportedSet1WayMode: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupported1WayMode() }
    curElkDevice?.let { return it.isSupported1WayMode }
    return false
}
val isSupportedDrums: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedDrums() }
    curElkDevice?.let { return it.isSupportedDrums() }
    return false
}
val isSupportedSetTimer: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedSetTimer() }
    curElkDevice?.let { return it.isSupportedSetTimer() }
    return false
}
val isSupportedSetLineOrder: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedSetLineOrder() }
    curElkDevice?.let { return it.isSupportedSetLineOrder() }
    return false
}
val isSupportedHumanSensor: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedHumanSensor() }
    curElkDevice?.let { return it.isSupportedHumanSensor() }
    return false
}
val isSupportedSyncCode: Boolean get() {
    curELKDeviceGroup?.let { return it.isSupportedSyncCode() }
    curElkDevice?.let { return it.isSupportedSyncCode() }
    return false
}

fun isFiresCX(): Boolean {
    var isFires = curElkDevice?.let {
        // A name matches when it starts with the prefix and the next two characters pass
        // isNumeric. For example, the prefix followed by "07x" matches, but the prefix followed by
        // "A7" or by a single character does not.
        it.originalName.startsWith(DeviceName.ELK_FIRESC_1) && it.originalName.substringAfter(DeviceName.ELK_FIRESC_1).let { name -> name.length>=2 && name.substring(0,2).isNumeric() } } ?: false
    curELKDeviceGroup?.let {
        // Once a matching device has been seen the result stays true for the rest of the group
        for (device in it.devices) {
            if (device.originalName.startsWith(DeviceName.ELK_FIRESC_1) && device.originalName.substringAfter(DeviceName.ELK_FIRESC_1).let { name -> name.length>=2 && name.substring(0,2).isNumeric() }) {
                isFires = true
            }
            // Unless the current device already matched, the first member decides: if it fails,
            // false is returned at once. Later members are not really checked.
            if (!isFires) return false
        }
        // Also reached for an empty group, which gives true.
        return true
    }
    return isFires
}
val isMELKSSGC: Boolean get() {
    // Without a current device the check defaults to true
    val isSsgc = curElkDevice?.originalName?.startsWith(DeviceName.MELK_SSGC) ?: true
    curELKDeviceGroup?.let {
        // With a group, every member must match and any set device must match too. An empty group
        // with no device gives true.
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
/**
 * The getter prefers the group. The setter writes to both the device and the group when both are
 * set.
 */
@get:JvmName("curTvOpen")
var curTvOpen: Boolean
    get() {
        curELKDeviceGroup?.let { return it.tvOpen }
        curElkDevice?.let { return it.tvOpen }
        return false
    }
    set(value) {
        curElkDevice?.let {
            it.tvOpen = value
            // setToDefault is applied only when the flag is cleared, before update(id) stores the
            // record by its id.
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
        // 150 is returned when nothing is selected.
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
var curTvPointList: List<Int>
    get() {
        curELKDeviceGroup?.let { return it.tvPointList }
        curElkDevice?.let { return it.tvPointList }
        // Five entries of 25 are returned when nothing is selected.
        return listOf(25, 25, 25, 25, 25)
    }
    set(value) {
        curElkDevice?.let {
            // The stored list is changed in place (cleared, then refilled), and save() persists it
            // instead of update(id).
            it.tvPointList.clear()
            it.tvPointList.addAll(value)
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
        // With nothing selected the default is clockwise (true).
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

/**
 * Reaches the selection through getCurElkDevice and getCurELKDeviceGroup. Unlike the
 * curTvClockwise setter, it calls setToDefault when the new value is true.
 */
fun Boolean.setTvClockwise() {
    val clockwise = this
    getCurElkDevice()?.apply {
        tvClockwise = clockwise
        if (clockwise) {
            setToDefault(ELKDevice::tvClockwise.name)
        }
        update(id)
    }
    getCurELKDeviceGroup()?.apply {
        tvClockwise = clockwise
        if (clockwise) {
            setToDefault(ELKDeviceGroup::tvClockwise.name)
        }
        update(id)
    }
}

fun isELKBLEDCTM(): Boolean {
    val isDevice = getCurElkDevice()?.let {
        it.originalName.startsWith(DeviceName.ELK_BLEDCTM_1)
    } ?: true
    return getCurELKDeviceGroup()?.let {
        it.devices.all { elkDevice ->
            elkDevice.originalName.startsWith(DeviceName.ELK_BLEDCTM_1)
        } && isDevice
    } ?: isDevice
}

fun isMELKOA10CT(): Boolean {
    val isDevice = getCurElkDevice()?.let {
        // The prefix is MELK_OA_1 followed by "10CT". Missing-device and empty-group cases work as
        // in isELKBLEDCTM.
        it.originalName.startsWith(DeviceName.MELK_OA_1 + "10CT")
    } ?: true
    return getCurELKDeviceGroup()?.let {
        it.devices.all { elkDevice ->
            elkDevice.originalName.startsWith(DeviceName.MELK_OA_1 + "10CT")
        } && isDevice
    } ?: isDevice
}


/**
 * 名字以 ELK_FIREMC_1 开头，且其后第1,2字符为数字
 * 组内设备逐个检查，结果一旦为 true 即保持
 */
fun isFiresMX(): Boolean {
    var isFires = getCurElkDevice()?.let {
        if (it.originalName.startsWith(DeviceName.ELK_FIREMC_1)) {
            val elkDeviceName = it.originalName.substringAfter(DeviceName.ELK_FIREMC_1)
            elkDeviceName.length >= 2 && elkDeviceName.substring(0, 2).isNumeric()
        } else false
    } ?: false
    return getCurELKDeviceGroup()?.let {
        // `all` stops at the first false. Unless the current device matched, a first member that
        // fails ends the check with false, and once isFires is true every later member passes. An
        // empty group gives true.
        it.devices.all { device ->
            if (device.originalName.startsWith(DeviceName.ELK_FIREMC_1)) {
                val elkDeviceName = device.originalName.substringAfter(DeviceName.ELK_FIREMC_1)
                if (elkDeviceName.length >= 2 && elkDeviceName.substring(0, 2).isNumeric()) {
                    isFires = true
                }
            }
            isFires
        }
    } ?: isFires
}

/**
 * 单个设备需前缀后第1,2字符为数字；组内设备只检查前缀，组优先
 */
fun isFireworksModelD(): Boolean {
    val isDevice = getCurElkDevice()?.let {
        if (it.originalName.startsWith(DeviceName.ELK_FIRESD_1)) {
            val elkDeviceName = it.originalName.substringAfter(DeviceName.ELK_FIRESD_1)
            elkDeviceName.length >= 2 && elkDeviceName.substring(0, 2).isNumeric()
        } else false
    } ?: false
    // An empty group gives true.
    return getCurELKDeviceGroup()?.let {
        it.devices.all { device ->
            device.originalName.startsWith(DeviceName.ELK_FIRESD_1)
        }
    } ?: isDevice
}

/**
 * 单个设备需前缀后第1,2字符为数字；组内设备只检查前缀，组优先
 */
fun isFireworksModelMD(): Boolean {
    val isDevice = getCurElkDevice()?.let {
        if (it.originalName.startsWith(DeviceName.ELK_FIREMD_1)) {
            val elkDeviceName = it.originalName.substringAfter(DeviceName.ELK_FIREMD_1)
            elkDeviceName.length >= 2 && elkDeviceName.substring(0, 2).isNumeric()
        } else false
    } ?: false
    return getCurELKDeviceGroup()?.let {
        it.devices.all { device ->
            device.originalName.startsWith(DeviceName.ELK_FIREMD_1)
        }
    } ?: isDevice
}


fun isBYCFireFIREMC(): Boolean {
    val isDevice = getCurElkDevice()?.let {
        it.originalName.startsWith("BYC-FIREMC")
    } ?: false
    // A group takes precedence and an empty group gives true. With nothing selected the result is
    // false.
    return getCurELKDeviceGroup()?.let {
        it.devices.all { device ->
            device.originalName.startsWith("BYC-FIREMC")
        }
    } ?: isDevice
}


/**
 * Fireworks model D and MD devices always give "13". Otherwise the count is the first number found
 * in the device name.
 */
fun getFiresCEffectCount(): String {
    return if (isFireworksModelD() || isFireworksModelMD()) {
        "13"
    } else {
        // Stays "0" when neither a device nor a group is selected.
        var count = "0"
        getCurElkDevice()?.let {
            val list = DeviceName.getDeviceNumber(it.originalName)

            // Only the first entry is read, so getDeviceNumber must return at least one element
            // for this name.
            count = list[0]
        }
        getCurELKDeviceGroup()?.let {
            // The number strings are compared by length, then by text, so "9" is smaller than
            // "12". A group replaces the device count, and an empty group gives "0".
            count = it.devices.minOfWithOrNull(compareBy<String>({ s -> s.length }, { s -> s })) { device ->
                val list = DeviceName.getDeviceNumber(device.originalName)
                list[0]
            } ?: "0"
        }
        count
    }
}


/**
 * The lookup result is filtered again for exact macAddress equality, and the first exact match is
 * returned. The result is null when there is none.
 */
fun deviceWith(macAddress: String): ELKDevice? {
    val list = findDeviceForMacAddress(macAddress)
    if (list.isNotEmpty()) {
        list.filter { it.macAddress == macAddress }.forEach {
            return it
        }
    }
    return null
}

/**
 * Works like deviceWith, but matches on addressId.
 */
fun deviceWithAddress(addressId: String): ELKDevice? {
    val list = findDeviceForAddress(addressId)
    if (list.isNotEmpty()) {
        list.filter { it.addressId == addressId }.forEach {
            return it
        }
    }
    return null
}

/**
 * Connected wins over searched. An unknown id, or a device that is neither connected nor searched,
 * gives NA.
 */
fun deviceState(id: Long): AppConstant.LPDeviceState {
    var state = AppConstant.LPDeviceState.NA
    findDevice(id)?.let {
        val isConnected = it.isConnected()
        val isSearched = it.isSearched()
        if (isConnected) {
            state = AppConstant.LPDeviceState.CO
        } else if (isSearched) {
            state = AppConstant.LPDeviceState.AK
        }
    }
    return state
}

/**
 * Works like deviceState, but for a group.
 */
fun groupState(id: Long): AppConstant.LPDeviceState {
    var state = AppConstant.LPDeviceState.NA
    findGroup(id)?.let {
        val isConnected = it.isConnected()
        val isSearched = it.isSearched()
        if (isConnected) {
            state = AppConstant.LPDeviceState.CO
        } else if (isSearched) {
            state = AppConstant.LPDeviceState.AK
        }
    }
    return state
}

fun CommonItemKModel.state(): AppConstant.LPDeviceState {
    // isGroup decides whether id is read as a group id or a device id.
    return if (this.isGroup) {
        groupState(id)
    } else {
        deviceState(id)
    }
}

fun Model.state(): AppConstant.LPDeviceState {
    // Same dispatch as the CommonItemKModel version.
    return if (this.isGroup) {
        groupState(id)
    } else {
        deviceState(id)
    }
}

fun isBroadcast(type: AppConstant.BleDeviceType): Boolean {
    return type.isBroadcast
}

fun broadcastIsOnlineDevice(elkDevice: ELKDevice): Boolean {
    return BulbBroadcast.cdDeviceIsOnline(elkDevice)
}

fun broadcastIsOnlineGroup(elkDeviceGroup: ELKDeviceGroup): Boolean {
    return BulbBroadcast.cdDeviceArrayIsOnline(elkDeviceGroup)
}


/**
 * Copies the bulb's on and off timings into the device's stored on/off timer records.
 */
fun updateWithBulb(device: ELKDevice, bulb: BleBulb) {
    updateDeviceTimer(device, bulb.onLedTiming(), bulb.offLedTiming())
}

fun updateDeviceTimer(device: ELKDevice, onLedTiming: LEDTiming, offLedTiming: LEDTiming) {
    // If either timer record is missing, that timing is skipped, but the device is still saved.
    val (onTimer, offTimer) = deviceOnOffTimer(device)
    onTimer?.updateTiming(onLedTiming, false)
    offTimer?.updateTiming(offLedTiming, false)
    device.save()
}


/**
 * Builds fresh LEDTiming copies of the current on/off timer records. A side with no record gives
 * null.
 */
fun currentTimer(): Pair<LEDTiming?, LEDTiming?> {
    val (onTimer,offTimer) = currentCDTimer()
    return Pair(onTimer?.let {
        // valueOf throws IllegalArgumentException if the stored type string is not a TimingType
        // name. The fourth argument is fixed at 0.
        val newTime = LEDTiming(LEDTiming.TimingType.valueOf(it.type),
            it.hour,
            it.minute,
            0,
            it.isWeekOn_1,
            it.isWeekOn_2,
            it.isWeekOn_3,
            it.isWeekOn_4,
            it.isWeekOn_5,
            it.isWeekOn_6,
            it.isWeekOn_7,
            it.isEnable)

        // timeInterval and repeatSeted are not constructor parameters, so they are copied after
        // construction, here and on the off side.
        newTime.timeInterval = it.timeInterval
        newTime.repeatSeted = it.repeatSeted
        newTime
    }, offTimer?.let {
        val newTime = LEDTiming(LEDTiming.TimingType.valueOf(it.type),
            it.hour,
            it.minute,
            0,
            it.isWeekOn_1,
            it.isWeekOn_2,
            it.isWeekOn_3,
            it.isWeekOn_4,
            it.isWeekOn_5,
            it.isWeekOn_6,
            it.isWeekOn_7,
            it.isEnable)

        newTime.timeInterval = it.timeInterval
        newTime.repeatSeted = it.repeatSeted
        newTime
    })
}

/**
 * Calls updateTiming with its default second argument, while the other callers in this file pass
 * false.
 */
fun updateCurrentTimer(onLedTiming: LEDTiming, offLedTiming: LEDTiming) {
    val (onTimer, offTimer) = currentCDTimer()
    onTimer?.updateTiming(onLedTiming)
    offTimer?.updateTiming(offLedTiming)
}

/** 选中当前设备列表，更新指定时间参数*/
fun updateCurrentDeviceTimer(ledTiming: LEDTiming) {
    // Only the current device's timers are searched, and a selected group is ignored. The return
    // is non-local: it ends the whole function after the first timer of the matching type is
    // updated, so later timers of the same type are left unchanged.
    getCurElkDevice()?.let { currentDevice ->
        getTimerListByDeviceId(currentDevice.id).forEach {
            if (it.type == ledTiming.type.value) {
                it.updateTiming(ledTiming, false)
                return
            }
        }
    }
}

/**
 * Replaces all timers. Existing records are deleted, then each LEDTiming is converted and saved,
 * linked to the device and to the group when both are set. An empty list just clears the timers.
 */
fun updateMultiTimer(ledTimingList: List<LEDTiming>) {
    getCurElkDevice()?.let { currentDevice ->
        getTimerListByDeviceId(currentDevice.id).forEach {
            it.delete()
        }
        ledTimingList.forEach {
            it.toELKTiming().apply {
                device = getCurElkDevice()
                save()
            }
        }
    }

    getCurELKDeviceGroup()?.let {
        getTimerListByGroupId(it.id).forEach {
            it.delete()
        }
        ledTimingList.forEach {
            it.toELKTiming().apply {
                group = getCurELKDeviceGroup()
                save()
            }
        }
    }
}

fun Boolean.setTvOpen() {
    // Goes through the curTvOpen setter, so false also triggers setToDefault.
    curTvOpen = this
}

fun List<Int>.setTvPointList() {
    // Goes through the curTvPointList setter, which refills the stored list and saves it.
    curTvPointList = this
}
