/*
 * Keeps the user's currently selected device group and reads and writes ELKDeviceGroup records and
 * their child rows through LitePal. The selection lives in the mutable top-level property
 * curELKDeviceGroup, and the online check, disconnected list, device count, broadcast check and
 * updateGroupDevices all act on it, so it must be set before these are used. Most add functions
 * change the group's in-memory association list, save the child row, then save the group. Most
 * remove functions save the group first and then delete the child row by id. Group queries load
 * eagerly so association lists are filled, while child queries filter on the elkdevicegroup_id
 * column.
 */
package com.lanrotro.ledlamppro.util.sql

import com.clj.fastble.utils.HexUtil
import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDSceneDIY
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.database.ELKEffectCarousel
import com.lanrotro.ledlamppro.database.ELKEffectColorAndBrightness
import com.lanrotro.ledlamppro.database.ELKEffectTiming
import com.lanrotro.ledlamppro.database.ELKSceneDIY
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.addDefaultForEave
import com.lanrotro.ledlamppro.util.addDefaultTimerForGroup
import com.lanrotro.ledlamppro.util.broadcastIsOnline

import java.util.UUID

import org.litepal.LitePal
import org.litepal.extension.saveAll

/**
 * Goes through findGroup(uuid), so the argument is matched against the uuid column, not a MAC
 * column; the gid is returned only when exactly one group matches, and an empty string is returned
 * for zero or several matches.
 */
fun getGIDFromMacAddress(macAddress: String): String {
    val deviceGroupArray = findGroup(macAddress)
    return if (deviceGroupArray.isNotEmpty() && deviceGroupArray.count() == 1) deviceGroupArray.first()
        .gid
    else ""
}

/**
 * 用户当前所处分组,若返回null 则是非分组使用当前连接设备
 */
var curELKDeviceGroup: ELKDeviceGroup? = null
    /**
     * The explicit getCurELKDeviceGroup below would clash on the JVM with the default getter name,
     * so the getter is renamed for Java callers.
     */
    @JvmName("curELKDeviceGroup") get

fun getCurELKDeviceGroup(): ELKDeviceGroup? = curELKDeviceGroup

/**
 * 获取groupId
 */
fun currentGID() = curELKDeviceGroup.let { group ->
    if (group != null) HexUtil.hexStringToBytes(group.gid) else ByteArray(0)
}

/**
 * 当前设备是否在线
 */
fun isOnlineGroup(): Boolean {
    // Returns false when no group is selected. A broadcast group (empty gid) defers to
    // broadcastIsOnline; otherwise the group is online if any device is found in BleTDManager with
    // the connected state, and a device the manager does not know counts as offline.
    var online = false
    curELKDeviceGroup?.let {
        if (isBroadcast()) {
            online = broadcastIsOnline()
        } else {
            it.devices.forEach { device ->
                // any connected device in the group makes it online
                online = online || BleTDManager.findDevice(device.addressId)?.let { found ->
                    BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTED.state == found.state
                } ?: false
            }
        }
    }
    return online
}

/**
 * 当前设备是否为组广播
 */
fun isBroadcast(): Boolean {
    // Returns true only when a group is selected and its gid is empty; with no selection it
    // returns false.
    curELKDeviceGroup?.let {
        return it.gid.isEmpty()
    }
    return false
}

/**
 * Applies the same empty-gid rule to any group without looking at the current selection.
 */
fun isBroadcast(group: ELKDeviceGroup): Boolean {
    return group.gid.isEmpty()
}

/**
 * 设备部分是否有打开
 */
fun isExistsOn(id: Long): Boolean {
    // Reloads the group eagerly by id, and an unknown id gives false. If the group has devices,
    // any device that is on makes it true. With no devices, the group's own isOn flag is used.
    val group = findGroup(id) ?: return false
    val list = deviceArray(group)
    if (list.isNotEmpty()) {
        return list.any { it.isOn }
    }
    return group.isOn
}

/**
 * 设备部分是否有打开
 */
fun ELKDeviceGroup.isExistsOn(): Boolean {
    // Follows the same rule as the id-based version but uses the in-memory devices list without a
    // database load, and returns as soon as the first device that is on is found.
    val group = this
    var isOn = false
    if (group.devices.isNotEmpty()) {
        group.devices.forEach {
            if (it.isOn) {
                isOn = true
                return isOn
            }
        }
    } else {
        return group.isOn
    }
    return isOn
}

/**
 * 断开连接数组
 */
fun disconnectedIDArray(): List<String> {
    // Only devices that BleTDManager knows and reports as disconnected are listed, by BLE address.
    // Unknown devices are left out, unlike in isOnlineGroup. The list is empty when no group is
    // selected.
    val list = mutableListOf<String>()
    curELKDeviceGroup?.let {
        it.devices.forEach { device ->
            BleTDManager.findDevice(device.addressId)?.let {
                if (BlePackagingDevice.BleConnectState.DEVICE_STATE_DISCONNECTED.state == it.state) {
                    list.add(it.bleDevice.bleAddress)
                }
            }
        }
    }
    return list
}

/**
 * 当前设备下设备数量
 */
fun currentGroupDeviceNum(): Int {
    // Returns 0 when no group is selected.
    curELKDeviceGroup?.let {
        return it.devices.size
    }
    return 0
}

/**
 * 保存一个新分组
 */
fun saveAddGroup(groupName: String, ids: LongArray) {
    // The group's type and originName are copied from the first found device, so ids must match at
    // least one stored device, or mDevices[0] throws. A random UUID becomes the key later matched
    // by findGroup(uuid). The default timer, colorful-sync-lamp and Eave data are attached inside
    // apply before the single save.
    val mDevices = LitePal.findAll(ELKDevice::class.java, *ids)
    val deviceGroup = ELKDeviceGroup().apply {
        this.devices = mDevices
        this.type = mDevices[0].type
        this.name = groupName
        this.originName = mDevices[0].originalName
        this.uuid = UUID.randomUUID().toString()
        addDefaultTimerForGroup(this)
        addDefaultModeDataForColorfulSyncLampDeviceGroup(this)
        addDefaultForEave(elkDeviceGroup = this)
    }
    deviceGroup.save()
}

/**
 * 给七彩同步灯分组添加模式默认数据
 */
fun addDefaultModeDataForColorfulSyncLampDeviceGroup(group: ELKDeviceGroup) {
    // Builds each colorful sync lamp mode's default payload with LPColorfulSyncLampHelper and
    // stores it on the group as a hex string. scheduleDevice1 has seven entries and
    // scheduleDevice2 has eight, the first false. The group is not saved here, so the caller must
    // save it, as saveAddGroup does.
    val scheduleDevice1 = booleanArrayOf(true, true, true, true, true, true, true)
    val scheduleDevice2 = booleanArrayOf(false, true, true, true, true, true, true, true)

    group.cslAsynchronousSlowFlashData =
        LPColorfulSyncLampHelper.cslAsynchronousSlowFlashData(10, 10).toHexString(false)
    group.cslSynchronizedColorfulSlowFlashData =
        LPColorfulSyncLampHelper.cslSynchronizedColorfulSlowFlashData(50, 10).toHexString(false)
    group.cslAsynchronousJumpData =
        LPColorfulSyncLampHelper.cslAsynchronousJumpData(10).toHexString(false)
    group.cslSynchronizedColorfulJumpData =
        LPColorfulSyncLampHelper.cslSynchronizedColorfulJumpData(20, scheduleDevice1).toHexString(false)
    group.cslSynchronizedColorfulFlashingData =
        LPColorfulSyncLampHelper.cslSynchronizedColorfulFlashingData(
            50,
            50,
            scheduleDevice1
        ).toHexString(false)
    group.cslSynchronizedColorfulFadingAndFadingData =
        LPColorfulSyncLampHelper.cslSynchronizedColorfulFadingAndFadingData(
            2,
            10,
            scheduleDevice1
        ).toHexString(false)
    group.cslAutomaticCycleData = LPColorfulSyncLampHelper.cslAutomaticCycleData(
        10,
        booleanArrayOf(true, true, true, true, true, true, true, true, true)
    ).toHexString(false)
    group.cslWaveData =
        LPColorfulSyncLampHelper.cslWaveData(40, 20, scheduleDevice1)
            .toHexString(false)

    // Strobe is the only mode given the eight-entry scheduleDevice2.
    group.cslStrobeData =
        LPColorfulSyncLampHelper.cslStrobeEightColorsData(0, scheduleDevice2, 1, 5).toHexString(false)
    group.cslFlashAgainstData = LPColorfulSyncLampHelper.cslFlashAgainstData(1, 10).toHexString(false)

    group.cslSetMultiColorData =
        LPColorfulSyncLampHelper.cslSetMultiColorData(0, 1, 2, 3, 4, 5).toHexString(false)
    group.cslMoveColorData =
        LPColorfulSyncLampHelper.cslMoveColorData(iSPositive = true, moveSize = 1)
            .toHexString(false)
}

/**
 * 添加进分组设备中
 */
fun addDevice(group: ELKDeviceGroup, device: ELKDevice) {
    // Adding a device overwrites the group's type with that device's type.
    group.devices.add(device)
    group.type = device.type
    group.save()
}

/**
 * 删除某一个分组设备
 */
fun removeDevice(group: ELKDeviceGroup, device: ELKDevice) {
    // Removes only the link from the group's list; the device record itself is not deleted here.
    group.devices.remove(device)
    group.save()
}

/**
 * 每个分组下中设备数组
 */
fun deviceArray(group: ELKDeviceGroup): MutableList<ELKDevice> {
    return group.devices
}

/**
 * 定时开关数组
 */
fun timingArray(group: ELKDeviceGroup): MutableList<ELKTiming> {
    return group.timings
}

/**
 * 更新分组下设备
 */
fun updateGroupDevices(ids: LongArray) {
    // Replaces the selected group's whole device list with the records for ids. The lookup still
    // runs when no group is selected, but nothing is saved.
    val mDevices = LitePal.findAll(ELKDevice::class.java, *ids)
    curELKDeviceGroup?.let {
        it.devices = mDevices
        it.save()
    }
}

/**
 * 分组下删除某一个设备
 */
fun removeDeviceOrGroup(group: ELKDeviceGroup, device: ELKDevice) {
    // Does the same as removeDevice: it drops the link and saves the group.
    group.devices.remove(device)
    group.save()
}

/**
 * 获取该分组下的场景数组
 */
fun sceneGroupDIYArray(id: Long): List<ELKSceneDIY> {
    return findGroupAllSceneDIY(id)
}

/**
 * 为用户分组添加场景
 */
fun addSceneDIY(deviceGroup: ELKDeviceGroup, sceneDIY: ELKSceneDIY) {
    deviceGroup.sceneDIY.add(sceneDIY)
    deviceGroup.save()
}

/**
 * 为用户分组添加保存场景
 */
fun addSceneDIY(deviceGroup: ELKDeviceGroup, ledSceneDIY: LEDSceneDIY) {
    // The one-argument addSceneDIY overload turns the LEDSceneDIY into an ELKSceneDIY, which is
    // then attached to the group.
    addSceneDIY(deviceGroup, addSceneDIY(ledSceneDIY))
}

/**
 * 删除场景
 */
fun removeSceneDIY(deviceGroup: ELKDeviceGroup, sceneDIY: ELKSceneDIY) {
    // Removes the scene from the in-memory list and then calls the one-argument removeSceneDIY.
    // The group itself is not saved here, unlike the other remove functions.
    deviceGroup.sceneDIY.remove(sceneDIY)
    removeSceneDIY(sceneDIY)
}

/**
 * 分组下编辑特效数组
 */
fun effectGroupDIYArray(id: Long): List<ELKEffect> {
    return findGroupAllEffectDIY(id)
}

/**
 * 分组更新数据
 */
fun updateGroupDIYEffect(deviceGroup: ELKDeviceGroup, elkEffect: ELKEffect) {
    // Reloads the group's effects by foreign key, copies the edited fields onto the row with the
    // same id and saves that row. If no id matches, nothing changes except the group save.
    findGroupAllEffectDIY(deviceGroup.id).forEach { element ->
        if (element.id == elkEffect.id) {
            element.name = elkEffect.name
            element.colorArray = elkEffect.colorArray
            element.brightnessArray = elkEffect.brightnessArray
            element.modeIndex = elkEffect.modeIndex
            element.direction = elkEffect.direction
            element.speed = elkEffect.speed
            element.density = elkEffect.density
            element.save()
        }
    }
    deviceGroup.save()
}

/**
 * The effect is saved before the group so it has an id when the group save records the link; that
 * id is returned.
 */
fun addGroupDIYEffect(deviceGroup: ELKDeviceGroup, elkEffect: ELKEffect): Long {
    deviceGroup.effectDIY.add(elkEffect)
    elkEffect.save()
    deviceGroup.save()
    return elkEffect.id
}

/**
 * 分组添加特效
 */
fun addGroupDIYEffect(deviceGroup: ELKDeviceGroup, elkEffectList: List<ELKEffect>) {
    // Does the same as the single add for a list: it batch-saves the effects, then saves the
    // group, and returns no ids.
    deviceGroup.effectDIY.addAll(elkEffectList)
    elkEffectList.saveAll()
    deviceGroup.save()
}

/**
 * 删除分组中一个编辑特效
 */
fun removeGroupDIYEffect(deviceGroup: ELKDeviceGroup, elkEffect: ELKEffect) {
    // The group is saved first so the link is dropped, then the effect row is deleted by id.
    deviceGroup.effectDIY.remove(elkEffect)
    deviceGroup.save()
    LitePal.delete(ELKEffect::class.java, elkEffect.id)
}

/**
 * 分组下彩灯轮换特效数组
 */
fun effectGroupCarouselArray(id: Long): List<ELKEffectCarousel> {
    return findGroupAllEffectCarousel(id)
}

/**
 * 分组下特效定时数组
 */
fun effectGroupTimingArray(id: Long): List<ELKEffectTiming> {
    return findGroupAllEffectTiming(id)
}

/**
 *  分组下同步七彩灯颜色特效数组
 */
fun effectGroupColorAndBrightnessArray(id: Long): List<ELKEffectColorAndBrightness> {
    return findGroupAllEffectColorAndBrightness(id)
}

/**
 * 分组删除一个颜色与亮度数据
 */
fun removeGroupEffectColorAndBrightness(
    deviceGroup: ELKDeviceGroup,
    elkEffectColorAndBrightness: ELKEffectColorAndBrightness
) {
    // Follows the same order as the effect removal: unlink, save the group, then delete the row by
    // id.
    deviceGroup.effectColorAndBrightness.remove(elkEffectColorAndBrightness)
    deviceGroup.save()
    LitePal.delete(ELKEffectColorAndBrightness::class.java, elkEffectColorAndBrightness.id)
}

/**
 * 分组添加颜色与亮度
 */
fun addGroupColorAndBrightness(
    deviceGroup: ELKDeviceGroup,
    elkEffectColorAndBrightness: ELKEffectColorAndBrightness
) {
    // The child is saved before the group so it has an id for the link.
    deviceGroup.effectColorAndBrightness.add(elkEffectColorAndBrightness)
    elkEffectColorAndBrightness.save()
    deviceGroup.save()
}

/**
 * 添加多条颜色数据
 */
fun addGroupAllColorAndBrightness(
    deviceGroup: ELKDeviceGroup,
    elkEffectColorAndBrightnessList: List<ELKEffectColorAndBrightness>
) {
    deviceGroup.effectColorAndBrightness.addAll(elkEffectColorAndBrightnessList)
    elkEffectColorAndBrightnessList.saveAll()
    deviceGroup.save()
}

/**
 * 更新颜色与亮度
 */
fun updateGroupColorAndBrightnessArray(
    deviceGroup: ELKDeviceGroup,
    elkEffectColorAndBrightness: ELKEffectColorAndBrightness
) {
    // Copies only color and brightness onto the stored row with the matching id; other fields keep
    // their stored values.
    findGroupAllEffectColorAndBrightness(deviceGroup.id).forEach {
        if (it.id == elkEffectColorAndBrightness.id) {
            it.color = elkEffectColorAndBrightness.color
            it.brightness = elkEffectColorAndBrightness.brightness
            it.save()
        }
    }
    deviceGroup.save()
}

/**
 * 更新彩灯轮换子项数据
 */
fun updateGroupCarouselEffect(deviceGroup: ELKDeviceGroup, elkEffectCarousel: ELKEffectCarousel) {
    // Copies only minute and second onto the matching stored carousel row.
    findGroupAllEffectCarousel(deviceGroup.id).forEach {
        if (it.id == elkEffectCarousel.id) {
            it.minute = elkEffectCarousel.minute
            it.second = elkEffectCarousel.second
            it.save()
        }
    }
    deviceGroup.save()
}

/**
 * 为分组添加轮换
 */
fun addGroupCarouselEffect(deviceGroup: ELKDeviceGroup, elkEffectCarousel: ELKEffectCarousel) {
    deviceGroup.effectCarousel.add(elkEffectCarousel)
    elkEffectCarousel.save()
    deviceGroup.save()
}

/**
 * 为分组移除轮换
 */
fun removeGroupCarouselEffect(deviceGroup: ELKDeviceGroup, elkEffectCarousel: ELKEffectCarousel) {
    deviceGroup.effectCarousel.remove(elkEffectCarousel)
    deviceGroup.save()
    LitePal.delete(ELKEffectCarousel::class.java, elkEffectCarousel.id)
}

/**
 * 更新ELKEffectCarousel下的索引
 */
fun updateGroupCarouselEffectIndex(id: Long, fromIndex: Int, toIndex: Int) {
    // Moves one carousel entry and shifts the entries in between, keeping indices contiguous.
    // Example with indices 0..4, moving 3 to 1: the id at index 3 is recorded, indices 1 and 2
    // become 2 and 3, then the recorded entry gets 1. Moving 1 to 3: indices 2 and 3 become 1 and
    // 2, then the recorded entry gets 3. The strict bounds leave the moving entry out of the
    // shift, and it is later found again by its recorded id.
    if (fromIndex == toIndex) {
        return
    } else {
        val carouselList = effectGroupCarouselArray(id)
        var index = 0L
        carouselList.forEach {
            if (it.index == fromIndex) {
                index = it.id
            }
        }
        if (fromIndex > toIndex) {
            carouselList.filter {
                it.index > (toIndex - 1) && it.index < fromIndex
            }.forEach {
                it.index += 1
                it.save()
            }
        } else {
            carouselList.filter {
                it.index > fromIndex && it.index < (toIndex + 1)
            }.forEach {
                it.index -= 1
                it.save()
            }
        }
        carouselList.forEach {
            if (it.id == index) {
                it.index = toIndex
                it.save()
            }
        }
    }
}

/**
 * 删除轮换更新索引
 */
fun updateGroupAllCarouselEffectIndex(deviceGroupId: Long, id: Long) {
    // Reads the removed entry's index from the database, so this must run before that row is
    // deleted; if the row is already gone, the index falls back to 0. Example with indices 0..3,
    // removing the entry at 1: entries 2 and 3 become 1 and 2. The removed entry itself is not
    // shifted because its index is not greater.
    val groupCarouselEffectList = effectGroupCarouselArray(deviceGroupId)
    val index: Int = LitePal.find(ELKEffectCarousel::class.java, id)?.index ?: 0
    groupCarouselEffectList.filter {
        it.index > index
    }.forEach {
        it.index -= 1
        it.save()
    }
}

/* === 分组 ===*/

/**
 * 删除分组
 */
fun deleteGroup(id: Long) {
    LitePal.delete(ELKDeviceGroup::class.java, id)
}

/**
 * 通过uuid查找组
 */
fun findGroup(uuid: String): List<ELKDeviceGroup> {
    // Passing true loads eagerly, so the returned groups have their association lists filled.
    return LitePal.where("uuid = ?", uuid)
        .find(ELKDeviceGroup::class.java, true)
}

/**
 * 通过id查找组
 */
fun findGroup(id: Long): ELKDeviceGroup? {
    // Returns null when no group has this id.
    return LitePal.find(ELKDeviceGroup::class.java, id, true)
}

/**
 * 返回所有组
 */
fun findAllGroup(): List<ELKDeviceGroup> {
    return LitePal.findAll(ELKDeviceGroup::class.java, true)
}

fun findGroupWith(gid: String): List<ELKDeviceGroup> {
    return LitePal.where("gid = ?", gid)
        .find(ELKDeviceGroup::class.java, true)
}

fun findGroupWithGidNotNull(): List<ELKDeviceGroup> {
    // Broadcast groups with an empty gid still match, since an empty string is not SQL NULL.
    return LitePal.where("gid is not null")
        .find(ELKDeviceGroup::class.java, true)
}

fun findBulbDeviceGroupArrayNotAck(): List<ELKDeviceGroup> {
    // Bind arguments are strings, so the acked flag is compared with "0" here and with "1" in
    // findBulbDeviceGroupArray.
    return LitePal.where("acked = ? and gid is not null", "${0}")
        .find(ELKDeviceGroup::class.java, true)
}

/* === 查询DIY数据 ===*/
fun findGroupAllSceneDIY(id: Long): List<ELKSceneDIY> {
    // Child lookups filter on the foreign key column with the id as a string argument, and load
    // without eager associations.
    return LitePal.where("elkdevicegroup_id=?", id.toString())
        .find(ELKSceneDIY::class.java)
}

fun findBulbDeviceGroupArray(): List<ELKDeviceGroup> {
    return LitePal.where("acked = ? and gid is not null", "${1}")
        .find(ELKDeviceGroup::class.java, true)
}

/* === 查询更新效果数据 ===*/
fun findGroupAllEffectDIY(id: Long): List<ELKEffect> {
    // This lookup always reads fresh rows from the database, so updateGroupDIYEffect edits stored
    // rows rather than the group's in-memory list.
    return LitePal.where("elkdevicegroup_id=?", id.toString())
        .find(ELKEffect::class.java)
}

fun findGroupAllEffectCarousel(id: Long): List<ELKEffectCarousel> {
    return LitePal.where("elkdevicegroup_id=?", id.toString())
        .find(ELKEffectCarousel::class.java)
}


fun findGroupAllEffectColorAndBrightness(id: Long): List<ELKEffectColorAndBrightness> {
    return LitePal.where("elkdevicegroup_id=?", id.toString())
        .find(ELKEffectColorAndBrightness::class.java)
}

fun findGroupAllEffectTiming(id: Long): List<ELKEffectTiming> {
    return LitePal.where("elkdevicegroup_id=?", id.toString())
        .find(ELKEffectTiming::class.java)
}
