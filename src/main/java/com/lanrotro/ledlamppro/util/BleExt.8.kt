package com.lanrotro.ledlamppro.util

import android.util.Log
import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.model.CLLinkedDiyModel
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.findGroupWith
import com.lanrotro.ledlamppro.util.sql.deleteGroup

// Top-level BLE helpers for the current device and group settings: reading and writing their
// colour, wave, menu, mode, mirror and DIY data, plus the curtain-lamp linked DIY data and small
// byte helpers. Where both a current device and a current group exist, reads prefer the group.

private var clLinkedDiyData: MutableMap<AppConstant.CurtainLampLinkedType, CLLinkedDiyModel>? = null

/**
 * Every update writes to both the current device and the current group if each exists. Data is
 * stored as a hex string and persisted by update(id).
 */
fun updateCurrentCslSynchronizedColorfulJumpData(data: ByteArray) {
    curElkDevice?.apply {
        cslSynchronizedColorfulJumpData = data.toHexString(false)
        update(id)
    }
    curELKDeviceGroup?.apply {
        cslSynchronizedColorfulJumpData = data.toHexString(false)
        update(id)
    }
}

/**
 * When a current group exists, its value is returned even if it converts to null. The device's
 * value is used only when no group is current.
 */
fun currentCslSynchronizedColorfulSlowFlashData(): ByteArray? {
    val bs = curElkDevice?.let {
        HexUtils.hexStringToBytes(it.cslSynchronizedColorfulSlowFlashData)
    }
    val group = curELKDeviceGroup
    return if (group != null) HexUtils.hexStringToBytes(group.cslSynchronizedColorfulSlowFlashData) else bs
}

fun updateCurrentCslSynchronizedColorfulSlowFlashData(data: ByteArray) {
    curElkDevice?.apply {
        cslSynchronizedColorfulSlowFlashData = data.toHexString(false)
        update(id)
    }
    curELKDeviceGroup?.apply {
        cslSynchronizedColorfulSlowFlashData = data.toHexString(false)
        update(id)
    }
}

fun currentCslWaveData(): ByteArray? {
    val bs = curElkDevice?.let {
        HexUtils.hexStringToBytes(it.cslWaveData)
    }
    val group = curELKDeviceGroup
    return if (group != null) HexUtils.hexStringToBytes(group.cslWaveData) else bs
}

fun updateCurrentCslWaveData(data: ByteArray) {
    curElkDevice?.apply {
        cslWaveData = data.toHexString(false)
        update(id)
    }
    curELKDeviceGroup?.apply {
        cslWaveData = data.toHexString(false)
        update(id)
    }
}

fun currentMenuType(): Int {
    val type = curElkDevice?.menuType ?: 0
    return curELKDeviceGroup?.menuType ?: type
}

/**
 * A zero type is also passed to setToDefault so that update(id) writes the 0 instead of leaving
 * the stored value.
 */
fun updateCurrentMenuType(type: Int) {
    curElkDevice?.apply {
        if (type != 0) {
            menuType = type
        }else{
            menuType = type
            setToDefault("menuType")
        }
        update(id)
    }
    curELKDeviceGroup?.apply {
        if (type != 0) {
            menuType = type
        }else{
            menuType = type
            setToDefault("menuType")
        }
        update(id)
    }
}

fun currentModeLayoutType(): Int {
    val type = curElkDevice?.modeLayoutType ?: 0
    return curELKDeviceGroup?.modeLayoutType ?: type
}

fun updateCurrentModeType(type: Int) {
    curElkDevice?.apply {
        if (type != 0) {
            modeLayoutType = type
        }else{
            modeLayoutType = type
            setToDefault("modeLayoutType")
        }
        update(id)
    }
    curELKDeviceGroup?.apply {
        if (type != 0) {
            modeLayoutType = type
        }else{
            modeLayoutType = type
            setToDefault("modeLayoutType")
        }
        update(id)
    }
}

/**
 * Returns -1 when neither a device nor a group is current.
 */
fun currentWorkMode(): Int {
    val mode = curElkDevice?.workMode ?: -1
    return curELKDeviceGroup?.workMode ?: mode
}

fun updateCurrentWorkMode(workMode: Int) {
    curElkDevice?.apply {
        this.workMode = workMode
        update(id)
    }
    curELKDeviceGroup?.apply {
        this.workMode = workMode
        update(id)
    }
}

fun currentMirrorImage(): Int {
    val mirror = curElkDevice?.mirrorImage ?: 0
    return curELKDeviceGroup?.mirrorImage ?: mirror
}

fun updateCurrentMirrorImage(mirror: Int) {
    curElkDevice?.apply {
        if(mirrorImage != -1)
            mirrorImage = mirror
        else{
            mirrorImage = mirror
            setToDefault("mirrorImage")
        }
        update(id)
    }
    curELKDeviceGroup?.apply {
        if(mirrorImage != -1)
            mirrorImage = mirror
        else{
            mirrorImage = mirror
            setToDefault("mirrorImage")
        }
        update(id)
    }
}

val staticDiyData: String?
    get() {
        val s = curElkDevice?.staticDiyColorListJson
        val group = curELKDeviceGroup
        return if (group != null) group.staticDiyColorListJson else s
    }

fun updateStaticDiyData(data: String) {
    curElkDevice?.apply {
        staticDiyColorListJson = data
        update(id)
    }
    curELKDeviceGroup?.apply {
        staticDiyColorListJson = data
        update(id)
    }
}
/**
 * Clearing stores an empty string, not null.
 */
fun removeStaticDiyData() {
    curElkDevice?.apply {
        staticDiyColorListJson =""
        update(id)
    }
    curELKDeviceGroup?.apply {
        staticDiyColorListJson = ""
        update(id)
    }
}
val dynamicDiyData: String?
    get() {
        val s = curElkDevice?.dynamicDiyColorListJson
        val group = curELKDeviceGroup
        return if (group != null) group.dynamicDiyColorListJson else s
    }

fun updateDynamicDiyData(data: String) {
    curElkDevice?.apply {
        dynamicDiyColorListJson = data
        update(id)
    }
    curELKDeviceGroup?.apply {
        dynamicDiyColorListJson = data
        update(id)
    }
}
fun removeDynamicDiyData() {
    curElkDevice?.apply {
        dynamicDiyColorListJson =""
        update(id)
    }
    curELKDeviceGroup?.apply {
        dynamicDiyColorListJson = ""
        update(id)
    }
}
/*创建组时，没有上报信息*/
fun removeNotAckDeviceGroup(gid: ByteArray):Boolean{
    // Only the first group matching the hex id is checked. It is deleted when acked is null or
    // false, and true is returned only after a deletion.
    val data = findGroupWith(gid.toHexString(false))
    if(data.isNotEmpty()){
        val group = data[0]
        if (group.acked != true){
            deleteGroup(group.id)
            return true
        }
    }
    return false
}
/**
 * Returns -1 when no group is current.
 */
fun currentGroupLinkedOrientation(): Int {
    return curELKDeviceGroup?.clLsOrientation ?: -1
}

/**
 * Orientation is kept on the group only. With no current group, the call does nothing.
 */
fun updateGroupLinkedOrientation(o: Int) {
    curELKDeviceGroup?.apply {
        this.clLsOrientation = o
        save()
    }
}
/**
 * Returns an empty list when no group is current or its stored JSON is the empty string.
 */
fun getClLinkedDiyJson():List<CLLinkedDiyModel>{
    return curELKDeviceGroup?.let {
        if (it.clLinkedDiyData2 != ""){
            GsonUtil.jsonToList(it.clLinkedDiyData2, CLLinkedDiyModel::class.java)
        }else null
    } ?: mutableListOf()
}
/**
 * Lazily fills the cache from the current group's JSON, keyed by type. If two entries share a
 * type, the later one wins. An empty cache is rebuilt on every call.
 */
private fun getClLinkedDiyData(): MutableMap<AppConstant.CurtainLampLinkedType, CLLinkedDiyModel> {
    if (clLinkedDiyData == null || clLinkedDiyData!!.isEmpty()) {
        clLinkedDiyData = mutableMapOf()
        synchronized(clLinkedDiyData!!) {
            if (clLinkedDiyData == null || clLinkedDiyData!!.isEmpty()) {
                val json = getClLinkedDiyJson()
                if (json.isNotEmpty()) {
                    json.forEach {
                        clLinkedDiyData!![it.type] = it
                    }
                }
            }
        }
    }
    return clLinkedDiyData ?: mutableMapOf()
}
/**
 * After clearing, the next read reloads the data from the current group.
 */
fun clearClLinkedDiyData(){
    if (clLinkedDiyData?.isNotEmpty() == true){
        clLinkedDiyData = null
    }
}
/**
 * A missing type gets a new empty model. It is stored in the cache only and is persisted by a
 * later updateClLinkedDiyData.
 */
fun getClLinkedDiyData(linkedType: AppConstant.CurtainLampLinkedType): CLLinkedDiyModel {
    val data = getClLinkedDiyData()
    return data[linkedType] ?: CLLinkedDiyModel(
        linkedType,
        mutableListOf(),
        mutableListOf()
    ).apply {
        data[linkedType] = this
    }
}

/**
 * Replaces the cached entry for data.type, then serialises every cached model onto the group. With
 * no current group, only the cache changes and save is false.
 */
fun updateClLinkedDiyData(data: CLLinkedDiyModel) {
    val temp = getClLinkedDiyData()
    temp[data.type] = data

    val list = mutableListOf<CLLinkedDiyModel>()
    temp.forEach {
        list.add(it.value)
    }
    val save = curELKDeviceGroup?.run {
        clLinkedDiyData2 = GsonUtil.gsonString(list) ?: ""
        return@run save()
    } ?: false
    Log.i("御茶会议", "事务提交成功? $save ")
}

/**
 * Formats as two-digit lowercase hex and parses it back, e.g. 26 gives "1a" and then 0x1A.
 */
fun Int.toHex(): Byte = HexUtils.hexToByte(String.format("%02x", this))

/**
 * Each Int keeps only its low 8 bits, e.g. 0xFF becomes -1 and 256 becomes 0.
 */
fun byteArrayOfInts(vararg ints: Int) = ByteArray(ints.size) { pos -> ints[pos].toByte() }
/**
 * isWeekOn_n sets bit n-1 and isEnable sets bit 7. For example, days 1 and 3 enabled give 0x01 |
 * 0x04 | 0x80 = 0x85 (133).
 */
fun modeFromTiming(timing: ELKTiming): Int {
    var mode = 0
    if (timing.isWeekOn_1) mode = mode or 0x01
    if (timing.isWeekOn_2) {
        mode = mode or 0x02
    }
    if (timing.isWeekOn_3) {
        mode = mode or 0x04
    }
    if (timing.isWeekOn_4) {
        mode = mode or 0x08
    }
    if (timing.isWeekOn_5) {
        mode = mode or 0x10
    }
    if (timing.isWeekOn_6) {
        mode = mode or 0x20
    }
    if (timing.isWeekOn_7) {
        mode = mode or 0x40
    }
    if (timing.isEnable) {
        mode = mode or 0x80
    }
    return mode
}
