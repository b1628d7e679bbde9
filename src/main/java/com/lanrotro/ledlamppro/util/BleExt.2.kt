package com.lanrotro.ledlamppro.util

import androidx.annotation.ColorInt
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.deviceArray

// The current group's value wins over the current device's.
fun curRgbOpen(): Boolean {
    return curELKDeviceGroup?.rgbOn ?: curElkDevice?.rgbOn ?: false
}

//open
fun updateByOpen(open: Boolean) {
    curElkDevice?.apply {
        byOn = open
        if (byOn) {
            setToDefault("byOn")
        }
        update(id)
    }
    curELKDeviceGroup?.apply {
        byOn = open
        if (byOn) {
            setToDefault("byOn")
        }
        update(id)
    }
}

fun curByOpen(): Boolean {
    return curELKDeviceGroup?.byOn ?: curElkDevice?.byOn ?: false
}

/**
 * Turns the current device or, with a group selected, every member device and then the group
 * itself on or off.
 */
fun updateCurrentIsOn(on: Boolean) {
    curElkDevice?.apply {
        if (on) {
            isOn = on
        } else {
            isOn = on
            // Assigning false alone is not enough for update(id), so the column is also flagged
            // with setToDefault to get the reset written.
            setToDefault("isOn")
        }
        update(id)
    }
    curELKDeviceGroup?.apply {
        // Each member row is written on its own, so a group switch also changes what those devices
        // read back when later selected singly.
        for (device in deviceArray(this)) {
            if (on) {
                device.isOn = on
            } else {
                device.isOn = on
                device.setToDefault("isOn")
            }
            device.update(device.id)
        }

        if (on) {
            isOn = on
        } else {
            isOn = on
            setToDefault("isOn")
        }
        update(id)
    }
}

fun updateCurrentWay1UI(way: AppConstant.Way1UI) {
    curElkDevice?.apply {
        if (way.value != 0) {
            way1ui = way.value
        } else {
            way1ui = way.value
            setToDefault("way1ui")
        }
        update(id)
    }
    curELKDeviceGroup?.apply {
        if (way.value != 0) {
            way1ui = way.value
        } else {
            way1ui = way.value
            setToDefault("way1ui")
        }
        update(id)
    }
}

fun currentWay1UI(): AppConstant.Way1UI {
    // Group wins over device; WHITE_UI is used only when neither is selected.
    return curELKDeviceGroup?.let {
        AppConstant.Way1UI.fromValue(it.way1ui)
    } ?: curElkDevice?.let {
        AppConstant.Way1UI.fromValue(it.way1ui)
    } ?: AppConstant.Way1UI.WHITE_UI
}

/**
 * Unlike the other getters there is no fallback, so callers get null when nothing is selected.
 */
fun currentVoltageType(): AppConstant.LPVoltageType? {
    return curELKDeviceGroup?.voltageType
        ?: curElkDevice?.voltageType
}

fun currentOneWayType(): AppConstant.OneWayType {
    return curELKDeviceGroup?.oneWayType
        ?: curElkDevice?.oneWayType
        ?: AppConstant.OneWayType.NORMAL
}

fun currentTwoWayType(): AppConstant.TwoWayType {
    return curELKDeviceGroup?.twoWayType
        ?: curElkDevice?.twoWayType
        ?: AppConstant.TwoWayType.NORMAL
}

fun currentTwoLineType(): AppConstant.TwoLineType {
    return curELKDeviceGroup?.twoLineType
        ?: curElkDevice?.twoLineType
        ?: AppConstant.TwoLineType.NORMAL
}

fun currentDeviceType(): AppConstant.BleDeviceType {
    // With no current device or group this stays UNKNOWN.
    var deviceType = AppConstant.BleDeviceType.UNKNOWN
    curElkDevice?.let {
        deviceType = AppConstant.BleDeviceType.fromValue(it.type)
    }
    // A selected group overrides the device's type.
    curELKDeviceGroup?.apply {
        if (devices.isNotEmpty()) {
            devices.forEach {
                // Every member overwrites deviceType, so the last device in the list decides;
                // mixed groups report only that one.
                deviceType = AppConstant.BleDeviceType.fromValue(it.type)
            }
        } else {
            // A group without member devices uses its own stored type.
            deviceType = AppConstant.BleDeviceType.fromValue(type)
        }
    }
    return deviceType
}

fun currentIsBroadcast(): Boolean {
    return currentDeviceType().isBroadcast
}

fun currentIsSymphony(): Boolean {
    return currentDeviceType().isSymphony()
}

fun currentIsWay1(): Boolean {
    return currentDeviceType().isWay1()
}

fun currentIsWay2(): Boolean {
    return currentDeviceType().isWay2()
}

fun currentIsTwoInOne(): Boolean {
    return currentDeviceType().isTwoInOne()
}

fun currentIsColorfulSyncLampG01(): Boolean {
    return currentDeviceType().isColorfulSyncLampG01
}

fun currentIsSupportedLockHost(): Boolean {
    return currentDeviceType().isSupportLockHost()
}

fun currentIsSupportedPairedHost(): Boolean {
    return currentDeviceType().isSupportPairedHost()
}

fun currentIsSupportMenuStyle(): Boolean {
    return currentDeviceType().isSupportSymphonyDiamondMenu()
            || currentDeviceType().isSupportColorfulDiamondMenu()
            || currentDeviceType().isSupportCurtainLampDiamondMenu()
            || currentDeviceType().isSupportFiresLampDiamondMenu()
            || currentDeviceType().isSupportXmasLampDiamondMenu()
}

fun currentIsSupportModeStyle(): Boolean {
    return currentDeviceType().isSupportModeLayout()
}

fun currentIsSupportMirrorImage(): Boolean {
    return currentDeviceType().isSupportMirrorImage()
}
fun currentIsSupportTwoLinePoint(): Boolean {
    return currentDeviceType().isSupportTwoLinePoint()
}


///特定设备版本 根据蓝牙广播名
fun currentIsSupportJordanFlag(): Boolean {
    // A missing device or name counts as unsupported.
    var support = curElkDevice?.originalName?.startsWith("SHY-LAMPL") ?: false
    curELKDeviceGroup?.apply {
        // With a group set, the device's result is discarded; an empty device list makes all()
        // return true.
        support = devices.all { originName.startsWith("SHY-LAMPL") }
    }
    return support
}

//Broadcast
fun broadcastIsOnline(): Boolean {
    // Without a current device this starts as offline.
    var online = curElkDevice?.let {
        BulbBroadcast.cdDeviceIsOnline(it)
    } ?: false

    // Each member overwrites the result, so only the last device's state counts; an empty or null
    // list keeps the device's value.
    curELKDeviceGroup?.devices?.forEach {
        online = BulbBroadcast.cdDeviceIsOnline(it)
    }

    return online
}


//isOnline
fun currentIsOnline(): Boolean {
    return curELKDeviceGroup?.isOnline ?: curElkDevice?.isOnline ?: false
}

fun currentTabIndex(): Int {
    return curELKDeviceGroup?.tabIndex ?: curElkDevice?.tabIndex ?: 0
}

fun updateCurrentTabIndex(tab: Int) {
    curElkDevice?.apply {
        if (tab != 0) {
            tabIndex = tab
        } else {
            tabIndex = tab
            setToDefault("tabIndex")
        }
        update(id)
    }
    curELKDeviceGroup?.apply {
        if (tab != 0) {
            tabIndex = tab
        } else {
            tabIndex = tab
            setToDefault("tabIndex")
        }
        update(id)
    }
}

fun currentBrightness(): Float {
    return curELKDeviceGroup?.brightness?.toFloat() ?: curElkDevice?.brightness?.toFloat() ?: 1F
}

fun updateCurrentBrightness(bts: Float) {
    curElkDevice?.apply {
        // 1F is the value currentBrightness falls back to, so it takes the setToDefault path.
        if (bts == 1F) {
            brightness = bts.toDouble()
            setToDefault("brightness")
        } else {
            brightness = bts.toDouble()
        }
        update(id)
    }
    curELKDeviceGroup?.apply {
        if (bts == 1F) {
            brightness = bts.toDouble()
            setToDefault("brightness")
        } else {
            brightness = bts.toDouble()
        }
        update(id)
    }
}

fun updateCurrentSpeed(spd: Int) {
    curElkDevice?.apply {
        if (spd != 0) {
            speed = spd
        } else {
            speed = spd
            setToDefault("speed")
        }
        save()
    }
    curELKDeviceGroup?.apply {
        if (spd != 0) {
            speed = spd
        } else {
            speed = spd
            setToDefault("speed")
        }
        update(id)
    }
}

fun currentSpeed(): Int {
    // 100 is returned only when neither a group nor a device is selected.
    return curELKDeviceGroup?.speed ?: curElkDevice?.speed ?: 100
}


fun currentBWValue(): Double {
    return curELKDeviceGroup?.bwValue ?: curElkDevice?.bwValue ?: 1.0
}

fun currentBWDown(): Boolean {
    return curELKDeviceGroup?.bwDown ?: curElkDevice?.bwDown ?: false
}

fun updateCurrentBWValue(value: Double, isTrend: Boolean) {
    curElkDevice?.apply {
        bwValue = value
        bwDown = isTrend
        save()
    }
    curELKDeviceGroup?.apply {
        bwValue = value
        bwDown = isTrend
        save()
    }

}

fun currentBYValue(): Double {
    return curELKDeviceGroup?.byValue ?: curElkDevice?.byValue ?: 1.0
}

fun currentBYDown(): Boolean {
    return curELKDeviceGroup?.byDown ?: curElkDevice?.byDown ?: false
}

fun updateCurrentBYValue(value: Double, isTrend: Boolean) {
    curElkDevice?.apply {
        // takeIf yields null for any non-zero value, which sends it to run; for 0.0 also returns
        // the non-null receiver, so run is skipped.
        value
                .takeIf { it == 0.0 }
                ?.also {
                    byValue = it
                    setToDefault("byValue")
                }
                ?: run {
                    byValue = value
                }
        // takeIf { it } yields null for false, so false takes the run branch and is flagged with
        // setToDefault.
        isTrend
                .takeIf { it }
                ?.also { byDown = it }
                ?: run {
                    byDown = isTrend
                    setToDefault("byDown")
                }
        update(id)
    }

    curELKDeviceGroup?.apply {
        if (value == 0.0) {
            byValue = value
            setToDefault("byValue")
        } else {
            byValue = value
        }
        if (isTrend) {
            byDown = isTrend
        } else {
            byDown = isTrend
            setToDefault("byDown")
        }

        update(id)
    }
}

fun currentWYValue(): Double {
    return curELKDeviceGroup?.wyValue ?: curElkDevice?.wyValue ?: 1.0
}

fun currentWYDown(): Boolean {
    return curELKDeviceGroup?.wyDown ?: curElkDevice?.wyDown ?: false
}

fun updateCurrentWYValue(value: Double, isTrend: Boolean) {
    curElkDevice?.apply {
        value
                .takeIf { it == 0.0 }
                ?.also {
                    wyValue = it
                    setToDefault("wyValue")
                }
                ?: run {
                    wyValue = value
                }
        isTrend
                .takeIf { it }
                ?.also { wyDown = it }
                ?: run {
                    wyDown = isTrend
                    setToDefault("wyDown")
                }
        update(id)
    }
    curELKDeviceGroup?.apply {
        value
                .takeIf { it == 0.0 }
                ?.also {
                    wyValue = it
                    setToDefault("wyValue")
                }
                ?: run {
                    wyValue = value
                }
        isTrend
                .takeIf { it }
                ?.also { wyDown = it }
                ?: run {
                    wyDown = isTrend
                    setToDefault("wyDown")
                }
        update(id)
    }
}

fun currentWKValue(): Double {
    // Here the device is checked before the group, the reverse of the value getters above.
    return curElkDevice?.wkValue ?: curELKDeviceGroup?.wkValue ?: 0.0
}

fun currentWKDown(): Boolean {
    return curElkDevice?.wkDown ?: curELKDeviceGroup?.wkDown ?: false
}

fun updateCurrentWKValue(value: Double, isTrend: Boolean) {
    curElkDevice?.apply {
        value
                .takeIf { it == 0.0 }
                ?.also {
                    wkValue = it
                    setToDefault("wkValue")
                }
                ?: run {
                    wkValue = value
                }
        isTrend
                .takeIf { it }
                ?.also { wkDown = it }
                ?: run {
                    wkDown = isTrend
                    setToDefault("wkDown")
                }
        update(id)
    }
    curELKDeviceGroup?.apply {
        value
                .takeIf { it == 0.0 }
                ?.also {
                    wkValue = it
                    setToDefault("wkValue")
                }
                ?: run {
                    wkValue = value
                }
        isTrend
                .takeIf { it }
                ?.also { wkDown = it }
                ?: run {
                    wkDown = isTrend
                    setToDefault("wkDown")
                }
        update(id)
    }
}

@ColorInt
fun currentMarsInnerColor(): Int {
    // The hex literals exceed Int range and are Longs, hence toInt(); 0xFFFFFFFF.toInt() is -1,
    // opaque white as an ARGB color.
    return curElkDevice?.marsInnerColor ?: curELKDeviceGroup?.marsInnerColor ?: 0xFFFFFFFF.toInt()
}

@ColorInt
fun currentMarsOuterColor(): Int {
    // 0xFFFF0000.toInt() is -65536, opaque red; the device again wins over the group.
    return curElkDevice?.marsOuterColor ?: curELKDeviceGroup?.marsOuterColor ?: 0xFFFF0000.toInt()
}

fun updateCurrentMarsInnerColor(@ColorInt clr: Int) {
    curElkDevice?.apply {
        // Only the exact fallback color from currentMarsInnerColor is flagged with setToDefault.
        clr
                .takeIf { it == 0xFFFFFFFF.toInt() }
                ?.also {
                    marsInnerColor = it
                    setToDefault("marsInnerColor")
                }
                ?: run {
                    marsInnerColor = clr
                }
        update(id)
    }
    curELKDeviceGroup?.apply {
        clr
                .takeIf { it == 0xFFFFFFFF.toInt() }
                ?.also {
                    marsInnerColor = it
                    setToDefault("marsInnerColor")
                }
                ?: run {
                    marsInnerColor = clr
                }
        update(id)
    }
}

fun updateCurrentMarsOuterColor(@ColorInt clr: Int) {
    curElkDevice?.apply {
        // Only the exact fallback color from currentMarsOuterColor is flagged with setToDefault.
        clr
                .takeIf { it == 0xFFFF0000.toInt() }
                ?.also {
                    marsOuterColor = it
                    setToDefault("marsOuterColor")
                }
                ?: run {
                    marsOuterColor = clr
                }
        update(id)
    }
    curELKDeviceGroup?.apply {
        clr
                .takeIf { it == 0xFFFF0000.toInt() }
                ?.also {
                    marsOuterColor = it
                    setToDefault("marsOuterColor")
                }
                ?: run {
                    marsOuterColor = clr
                }
        update(id)
    }
}

fun currentTwoPoint(): Int {
    // twoPoint is a signed Byte, so stored values above 127 come back negative, e.g. 200 is stored
    // as -56 and returned as -56.
    return curElkDevice?.twoPoint?.toInt() ?: curELKDeviceGroup?.twoPoint?.toInt() ?: 0
}

fun updateCurrentTwoPoint(twoPoint: Int) {
    curElkDevice?.apply {
        twoPoint
                .takeIf { it == 0 }
                ?.also {
                    this.twoPoint = it.toByte()
                    setToDefault("twoPoint")
                }
                ?: run {
                    // toByte keeps only the low 8 bits: 300 becomes 44 (300 - 256), so callers
                    // must stay within the byte range.
                    this.twoPoint = twoPoint.toByte()
                }
        update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        twoPoint
                .takeIf { it == 0 }
                ?.also {
                    this.twoPoint = it.toByte()
                    setToDefault("twoPoint")
                }
                ?: run {
                    this.twoPoint = twoPoint.toByte()
                }
        update(id)
    }
}

fun currentLampNum(): Byte {
    // Device first, then group, 0 when neither is selected.
    return curElkDevice?.lampNum ?: curELKDeviceGroup?.lampNum ?: 0
}

fun updateCurrentOneWayWidth(width: Int) {
    curElkDevice?.apply {
        // Width is written without any setToDefault handling, so a 0 is not flagged the way other
        // fields are.
        this.oneWayWide = width
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        this.oneWayWide = width
        this.update(id)
    }
}

fun currentOneWayWidth(): Int {
    // Same device-over-group order as currentLampNum.
    return curElkDevice?.oneWayWide ?: curELKDeviceGroup?.oneWayWide ?: 0
}
