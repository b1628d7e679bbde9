package com.lanrotro.ledlamppro.util

import android.content.Context
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDSceneDIY
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKSceneDIY
import com.lanrotro.ledlamppro.util.sql.addSceneDIY
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.deleteDevice
import com.lanrotro.ledlamppro.util.sql.deleteGroup
import com.lanrotro.ledlamppro.util.sql.deviceArray
import com.lanrotro.ledlamppro.util.sql.findBulbDeviceGroupArray
import com.lanrotro.ledlamppro.util.sql.findDevice
import com.lanrotro.ledlamppro.util.sql.findDeviceForAddress
import com.lanrotro.ledlamppro.util.sql.findGroup
import com.lanrotro.ledlamppro.util.sql.removeSceneDIY
import com.lanrotro.ledlamppro.util.sql.settingRemoveConnectID

// Current device and group state: reading and updating their settings, adding and
// removing scene data, looking up devices, and removing devices and groups.

fun currentEffectCarouseEnter(): Boolean {
    // When both a device and a group are current, the group's value wins. With neither, the result
    // is false.
    var enter = curElkDevice?.firstEnterCarousel ?: false
    curELKDeviceGroup?.run {
        enter = firstEnterCarousel
    }
    return enter
}

fun updateEffectCarouseEnter(isFirst: Boolean) {
    curElkDevice?.run {
        firstEnterCarousel = isFirst
        update(id)
    }
    curELKDeviceGroup?.run {
        firstEnterCarousel = isFirst
        update(id)
    }
}

//DIY模式
fun currentDIYNodeCount(): Int {
    // Falls back to 15 nodes only when there is no current device. A current group still overrides
    // it.
    var count = curElkDevice?.diyNodeCount ?: 15
    curELKDeviceGroup?.run {
        count = diyNodeCount
    }

    return count
}

fun currentDIYTotalNodeCount(): Int {
    var count = curElkDevice?.totalNodeCount ?: 0
    curELKDeviceGroup?.run {
        count = totalNodeCount
    }
    return count
}

fun updateCurrentDIYNodeCount(address: String, nodeCount: Int) {
    curElkDevice?.let {
        if (address == it.addressId) {
            it.diyNodeCount = nodeCount
        }
    }
    curELKDeviceGroup?.run {
        // Only group members whose addressId equals the given address are changed, so one address
        // updates every matching member.
        deviceArray(this).forEach { device ->
            if (device.addressId == address) {
                device.diyNodeCount = nodeCount
            }
        }
    }
}

fun updateCurrentDIYTotalNodeCount(address: String, totalCount: Int) {
    curElkDevice?.let {
        if (address == it.addressId) {
            it.totalNodeCount = totalCount
        }
    }
    curELKDeviceGroup?.run {
        deviceArray(this).forEach { device ->
            if (device.addressId == address) {
                device.totalNodeCount = totalCount
            }
        }
    }
}

//获取人体感应
fun currentHumanSensorIsOpen(): Boolean {
    var isOpen = curElkDevice?.humanSensorIsOpen ?: false
    curELKDeviceGroup?.run {
        isOpen = humanSensorIsOpen
    }
    return isOpen
}

fun updateCurrentHumanSensorIsOpen(isOpen: Boolean) {
    curElkDevice?.let {
        if (isOpen) {
            it.humanSensorIsOpen = isOpen
            it.setToDefault("humanSensorIsOpen")
        } else {
            it.humanSensorIsOpen = isOpen
        }
        it.update(it.id)
    }

    curELKDeviceGroup?.run {
        if (isOpen) {
            this.humanSensorIsOpen = isOpen
            this.setToDefault("humanSensorIsOpen")
        } else {
            this.humanSensorIsOpen = isOpen
        }
        this.update(id)
    }
}

fun currentHumanSensorDelay(): Int {
    var delay = curElkDevice?.humanSensorDelay ?: 0
    curELKDeviceGroup?.run { delay = humanSensorDelay }
    return delay
}

fun updateCurrentHumanSensorDelay(delay: Int) {
    curElkDevice?.let {
        if (delay == 0) {
            it.humanSensorDelay = delay
            // Zero is the Int default, so setToDefault marks the field so that update(id) writes
            // the zero.
            it.setToDefault("humanSensorDelay")
        } else {
            it.humanSensorDelay = delay
        }
        it.update(it.id)
    }

    curELKDeviceGroup?.run {
        if (delay == 0) {
            this.humanSensorDelay = delay
            this.setToDefault("humanSensorDelay")
        } else {
            this.humanSensorDelay = delay
        }
        update(id)

    }
}

//移除DIY场景
fun currentRemoveSceneDIY(sceneDIY: ELKSceneDIY) {
    curElkDevice?.let {
        removeSceneDIY(it, sceneDIY)
    }
    curELKDeviceGroup?.run { removeSceneDIY(this, sceneDIY) }

}

//添加DIY场景
fun currentAddSceneDIY(ledSceneDIY: LEDSceneDIY) {
    curElkDevice?.let {
        addSceneDIY(it, ledSceneDIY)

    }
    curELKDeviceGroup?.run { addSceneDIY(this, ledSceneDIY) }

}

fun deviceIDArrayFor(id: Long): List<String> {
    val list = mutableListOf<String>()
    // The id is tried as a group first. An id found as a group never falls through to the device
    // lookup.
    findGroup(id)?.let {
        it.devices.forEach { device ->
            list.add(device.addressId)
        }
    } ?: findDevice(id)?.let {
        list.add(it.addressId)
    }
    return list
}


fun String.idFromAddress(): Long {
    val address = this
    val list = findDeviceForAddress(address)
    // Returns -1 both when nothing matches and when several devices share the address, so an
    // ambiguous address never picks one.
    return if (list.isNotEmpty() && list.size == 1) {
        list[0].id
    } else {
        -1
    }
}

fun Long.addressFromId(): String {
    val id = this
    // An unknown id gives an empty string, not null.
    return findDevice(id)?.addressId ?: ""
}

fun String.idFromUUID(): Long {
    val uuid = this
    val list = findDevice(uuid)
    return if (list.isNotEmpty() && list.size == 1) {
        list[0].id
    } else {
        -1
    }
}

fun currentDeviceAddress(): List<String> {
    val list = mutableListOf<String>()
    // Group member addresses come first, then the single device's address if one is current.
    curELKDeviceGroup?.devices?.forEach {
        list.add(it.addressId)
    }
    curElkDevice?.addressId?.let {
        list.add(it)
    }
    return list
}

//更新分组设备
fun updateCurrentGroupDevices(devices: List<ELKDevice>) {
    curELKDeviceGroup?.run {
        // This replaces the whole member list rather than merging, and then saves the group.
        this.devices.clear()
        this.devices.addAll(devices)
        this.save()
    }
}


fun currentIsDevice(): Boolean {
    return curElkDevice != null
}

fun currentIsGroup(): Boolean {
    return curELKDeviceGroup != null
}

fun removeCurrent(context: Context, complete: (success: Boolean) -> Unit) {
    if (currentIsBroadcast()) {
        removeCurrentBroadcast(context, complete)
    } else {
        removeCurrentNormal(complete)
    }
}

fun removeCurrentNormal(complete: (success: Boolean) -> Unit) {
    curElkDevice?.let {
        BleTDManager.cancelConnect(it.addressId)
        settingRemoveConnectID(it.addressId)
        // Two-broadcast devices are blocked from search by their original name, and all others by
        // their address.
        if (LPHelper.isTwoBroadcastDevice(it.originalName)) {
            BleTDManager.addBreakSearchList(it.originalName)
        } else {
            BleTDManager.addBreakSearchList(it.addressId)
        }

        deleteDevice(it.id)
        // The device and the group are both cleared if both are set, and complete is always called
        // with true.
        curElkDevice = null
    }

    curELKDeviceGroup?.let {
        deleteGroup(it.id)
        curELKDeviceGroup = null
    }

    complete(true)
}

fun removeCurrentBroadcast(context: Context, complete: (success: Boolean) -> Unit) {
    curElkDevice?.let { device ->
        if (currentIsOnline()) {
            // The device is removed from every group that contains it. If that fails, a dialog
            // offers to force the deletion.
            BulbBroadcast.removeGroupForGroupArray(groupArrayContainingDevice(device), device) {
                if (it) {
                    complete(true)
                } else {
                    // The first callback completes without deleting anything. The second unbinds
                    // and deletes locally.
                    DialogUtils.forceDeletion({
                        complete(true)
                    }, {
                        BulbBroadcast.unBind(
                            HexUtils.hexStringToBytes(device.macAddress),
                            HexUtils.hexStringToBytes(device.tid)
                        )
                        deleteDevice(device.id)
                        complete(true)
                    })
                }
            }
        } else {
            // Offline, the device is unbound and deleted locally without removing it from any
            // group.
            BulbBroadcast.unBind(
                HexUtils.hexStringToBytes(device.macAddress),
                HexUtils.hexStringToBytes(device.tid)
            )
            deleteDevice(device.id)
            complete(true)
            curElkDevice = null
        }
    }


    curELKDeviceGroup?.let {
        // An empty group needs no broadcast, so it is just deleted. Otherwise a wait dialog is
        // shown before the broadcast removal.
        if (deviceArray(it).isNotEmpty()) {
            DialogUtils.showWait(context)
            removeBroadcast(complete, it)
        } else {
            deleteGroup(it.id)
            curELKDeviceGroup = null
            complete(true)
        }
    }
}

fun removeBroadcast(complete: (success: Boolean) -> Unit, group: ELKDeviceGroup) {
    // The group is deleted locally right away, without waiting for this callback, which always
    // reports true.
    BulbBroadcast.removeGroup(HexUtils.hexStringToBytes(group.gid)) {
        complete(true)
    }

    deleteGroup(group.id)
    curELKDeviceGroup = null
}


fun groupArrayContainingDevice(elkDevice: ELKDevice): List<ELKDeviceGroup> {
    val list = mutableListOf<ELKDeviceGroup>()
    findBulbDeviceGroupArray().apply {
        if (isNotEmpty()) {
            forEach { group ->
                for (device in deviceArray(group)) {
                    if (device.uuid == elkDevice.uuid) {
                        list.add(group)
                        // The break adds each group at most once, even if the device appears in it
                        // more than once.
                        break
                    }
                }
            }
        }

    }

    return list
}

fun currentOPIDFromUUID(): String {
    // The group's uuid replaces the device's when a group is current.
    var targetDeviceId = curElkDevice?.uuid ?: ""
    curELKDeviceGroup?.let {
        targetDeviceId = it.uuid
    }
    return targetDeviceId
}


fun isSupportedBroadcastDeviceName(name: String): Boolean {
    return name.startsWith("EL#") // LED Lamp Pro广播设备 -> 配对
}


//判断当前设备是否存在，true表示不存在，false表示存在
fun hasCurDevice(
    device: BleDevice,
    devices: List<BlePackagingDevice>
): Boolean {

    // Returns true when no matching entry exists. Two-broadcast devices are matched by name, and
    // others by BLE address.
    return if (LPHelper.isTwoBroadcastDevice(device.bleName)) {
        devices.find { bleDevice ->
            bleDevice.isSameNameBroadcastDevice(device)
        } ?: return true
        return false
    } else {
        devices.find { bleDevice ->
            bleDevice.bleDevice.bleAddress == device.bleAddress
        } ?: return true
        return false
    }
}

fun findDeviceForListBroadcast(
    device: BleDevice,
    devices: List<BlePackagingDevice>
): BlePackagingDevice? {
    val isSameName = LPHelper.isTwoBroadcastDevice(device.bleName)
    return if (isSameName) {
        devices.find { bleDevice ->
            bleDevice.isSameNameBroadcastDevice(device)
        }
    } else {
        // Other devices are matched by bleName here, not by address as in hasCurDevice.
        devices.find { bleDevice ->
            bleDevice.bleDevice.bleName == device.bleName
        }
    }
}
