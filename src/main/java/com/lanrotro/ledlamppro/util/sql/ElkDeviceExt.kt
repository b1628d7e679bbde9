/*
 * Keeps the currently selected device in a file-level variable and offers helpers over it and over
 * the LitePal-backed device tables. The current-device helpers read curElkDevice and fall back to
 * false, 0 or an empty array when no device is selected. The other helpers look up devices by id
 * or by column values, and add, update, remove or reorder each device's DIY scenes, effects,
 * colour and brightness entries and carousel entries. Most writes change the device's in-memory
 * list, save the child row and then save the device.
 */
package com.lanrotro.ledlamppro.util.sql

import com.clj.fastble.utils.HexUtil
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDSceneDIY
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.database.ELKEffectCarousel
import com.lanrotro.ledlamppro.database.ELKEffectColorAndBrightness
import com.lanrotro.ledlamppro.database.ELKEffectTiming
import com.lanrotro.ledlamppro.database.ELKSceneDIY
import com.lanrotro.ledlamppro.util.broadcastIsOnline

import org.litepal.LitePal
import org.litepal.extension.saveAll

/**
 * Current device, or null when none is selected. The JVM getter is renamed so it does not clash
 * with the getCurElkDevice() function below.
 */
var curElkDevice : ELKDevice? = null
    @JvmName("curElkDevice") get

fun getCurElkDevice(): ELKDevice? = curElkDevice

/**
 * Gives false when no device is current or BleTDManager has no device for its addressId.
 * Broadcast-type devices defer to broadcastIsOnline(); others are online only in the connected
 * state.
 */
fun isOnlineDevice() : Boolean {
    return curElkDevice?.let { currentElkDeviceItem ->
        BleTDManager.findDevice(currentElkDeviceItem.addressId)?.let { ownerDevice ->
            if (AppConstant.BleDeviceType.fromValue(ownerDevice.type).isBroadcast) {
                broadcastIsOnline()
            } else {
                if (ownerDevice.state == BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTED.state){
                    true
                } else {
                    false
                }
            }
        }
    }?:false
}

/**
 * Returns a tid only when exactly one stored device has this MAC. No match or duplicate matches
 * both return the initial value.
 */
fun getTIDFromMacAddress(macAddress : String) : String {
    var tid = ""
    val deviceList = findDeviceForMacAddress(macAddress)
    if (deviceList.isNotEmpty() && deviceList.size == 1){
        deviceList.forEach {
            tid = it.tid
        }
    }
    return tid
}

/**
 * Gives an empty array when no device is current, so callers must handle a zero-length TID.
 */
fun currentTID() : ByteArray {
    return curElkDevice?.let {
        HexUtil.hexStringToBytes(it.tid)
    } ?: ByteArray(0)
}

/**
 * Gives an empty array when no device is current.
 */
fun currentMacAddress(): ByteArray {
    return curElkDevice?.let {
        HexUtil.hexStringToBytes(it.macAddress)
    } ?: ByteArray(0)
}

/**
 * Gives 0 when no device is current.
 */
fun currentBroadcastGId() : Int {
    return curElkDevice?.let {
        it.broadcastGroupID
    } ?: 0
}


/**
 * Reads curELKDeviceGroup rather than curElkDevice, and gives an empty array when it is null.
 */
fun currentGroupID() : ByteArray {
    return curELKDeviceGroup?.let {
        HexUtil.hexStringToBytes(it.gid)
    } ?: ByteArray(0)
}

fun sceneDeviceDIYArray(id: Long) : List<ELKSceneDIY> {
    return findDeviceAllSceneDIY(id)
}

/**
 * Drops the scene from the device's list and saves the device before the one-argument overload
 * handles the scene itself.
 */
fun removeSceneDIY(device: ELKDevice, sceneDIY: ELKSceneDIY) {
    device.sceneDIY.remove(sceneDIY)
    device.save()
    removeSceneDIY(sceneDIY)
}

fun addSceneDIY(device: ELKDevice, sceneDIY: ELKSceneDIY) {
    device.sceneDIY.add(sceneDIY)
    device.save()
}

fun addSceneDIY(device: ELKDevice, ledSceneDIY: LEDSceneDIY) {
    val sceneDIY = addSceneDIY(ledSceneDIY)
    addSceneDIY(device,sceneDIY)
}

/**
 * Both branches assign the count, but a count of 15 also marks the column with LitePal's
 * setToDefault before update(id) writes the row.
 */
fun updateDeviceSceneCount(device: ELKDevice, nodeCount: Int) {
    if (nodeCount != 15) {
        device.diyNodeCount =  nodeCount
    } else {
        device.diyNodeCount =  nodeCount
        device.setToDefault("diyNodeCount")
    }
    device.update(device.id)
}

/**
 * LitePal's update() skips fields holding the Java default value. A count of 0 therefore needs
 * setToDefault, or the old total would stay in the row.
 */
fun updateDeviceTotalNodeCount(device: ELKDevice, totalCount: Int) {
    if (totalCount != 0) {
        device.totalNodeCount =  totalCount
    } else {
        device.totalNodeCount =  totalCount
        device.setToDefault("totalNodeCount")
    }
    device.update(device.id)
}

/**
 * Gives false when no device is current.
 */
fun isDeviceShowWay1UI() : Boolean {
    return curElkDevice?.let {
        it.type == AppConstant.BleDeviceType.WAY1.value
    } ?: false
}

fun effectDeviceDIYArray(id : Long) : List<ELKEffect> {
    return findDeviceAllEffectDIY(id)
}

/**
 * Reloads the device's effect rows by foreign key and copies the editable fields onto the row
 * whose id matches. If no id matches, nothing is changed except the device save.
 */
fun updateDeviceDIYEffect(device: ELKDevice,elkEffect : ELKEffect) {
    findDeviceAllEffectDIY(device.id).forEach {
        if (it.id == elkEffect.id) {
            it.name = elkEffect.name
            it.isDelete = elkEffect.isDelete
            it.colorArray = elkEffect.colorArray
            it.brightness = elkEffect.brightness
            it.brightnessArray = elkEffect.brightnessArray
            it.modeIndex = elkEffect.modeIndex
            it.direction = elkEffect.direction
            it.speed = elkEffect.speed
            it.density = elkEffect.density
            it.save()
        }
    }
    device.save()
}

/**
 * The effect is saved before the id is returned, so the caller gets the database id of the new
 * row.
 */
fun addDeviceDIYEffect(device: ELKDevice,elkEffect: ELKEffect) : Long {
    device.effectDIY.add(elkEffect)
    elkEffect.save()
    device.save()
    return elkEffect.id
}

fun addDeviceAllDIYEffect(device: ELKDevice,elkEffectList: List<ELKEffect>) {
    device.effectDIY.addAll(elkEffectList)
    elkEffectList.saveAll()
    device.save()
}

/**
 * Unlinks the effect and saves the device, then deletes the effect row by id.
 */
fun removeDeviceDIYEffect(device: ELKDevice,elkEffect: ELKEffect) {
    device.effectDIY.remove(elkEffect)
    device.save()
    LitePal.delete(ELKEffect::class.java,elkEffect.id)
}

fun effectDeviceTimingArray(id : Long) : List<ELKEffectTiming> {
    return findDeviceAllEffectTiming(id)
}

fun effectDeviceCarouselArray(id : Long) : List<ELKEffectCarousel> {
    return findDeviceAllEffectCarousel(id)
}

fun effectDeviceColorAndBrightnessArray(id : Long) : List<ELKEffectColorAndBrightness> {
    return findDeviceAllEffectColorAndBrightness(id)
}

fun removeDeviceEffectColorAndBrightness(device : ELKDevice,elkEffectColorAndBrightness : ELKEffectColorAndBrightness) {
    device.effectColorAndBrightness.remove(elkEffectColorAndBrightness)
    device.save()
    LitePal.delete(ELKEffectColorAndBrightness::class.java,elkEffectColorAndBrightness.id)
}

fun addDeviceColorAndBrightness(device : ELKDevice,elkEffectColorAndBrightness : ELKEffectColorAndBrightness) {
    device.effectColorAndBrightness.add(elkEffectColorAndBrightness)
    elkEffectColorAndBrightness.save()
    device.save()
}

fun addDeviceAllColorAndBrightness(device : ELKDevice,elkEffectColorAndBrightnessList : List<ELKEffectColorAndBrightness>) {
    device.effectColorAndBrightness.addAll(elkEffectColorAndBrightnessList)
    elkEffectColorAndBrightnessList.saveAll()
    device.save()
}

/**
 * Copies only colour and brightness onto the row whose id matches.
 */
fun updateDeviceColorAndBrightnessArray(device : ELKDevice,elkEffectColorAndBrightness : ELKEffectColorAndBrightness) {
    findDeviceAllEffectColorAndBrightness(device.id).forEach {
        if (it.id == elkEffectColorAndBrightness.id) {
            it.color = elkEffectColorAndBrightness.color
            it.brightness = elkEffectColorAndBrightness.brightness
            it.save()
        }
    }
    device.save()
}

/**
 * Copies only minute and second onto the row whose id matches.
 */
fun updateDeviceCarouselEffect(device : ELKDevice,elkEffectCarousel : ELKEffectCarousel) {
    findDeviceAllEffectCarousel(device.id).forEach {
        if (it.id == elkEffectCarousel.id) {
            it.minute = elkEffectCarousel.minute
            it.second = elkEffectCarousel.second
            it.save()
        }
    }
    device.save()
}

fun addDeviceCarouselEffect(device : ELKDevice,elkEffectCarousel : ELKEffectCarousel) {
    device.effectCarousel.add(elkEffectCarousel)
    elkEffectCarousel.save()
    device.save()
}

fun removeDeviceCarouselEffect(device : ELKDevice,elkEffectCarousel : ELKEffectCarousel) {
    device.effectCarousel.remove(elkEffectCarousel)
    device.save()
    LitePal.delete(elkEffectCarousel.javaClass,elkEffectCarousel.id)
}

/**
 * Moves one carousel entry from fromIndex to toIndex and shifts the entries in between. For
 * example, with indexes 0..4 and a move from 1 to 3, indexes 2 and 3 become 1 and 2, then the
 * moved entry gets 3.
 */
fun updateDeviceCarouselEffectIndex(id : Long,fromIndex : Int,toIndex : Int) {
    if (fromIndex == toIndex) {
        return
    }
    val carouselArray = effectDeviceCarouselArray(id)
    // The moved entry is found by index before any shifting, because afterwards another entry may
    // hold fromIndex.
    var moveToBottomID : Long = 0
    carouselArray.forEach {carousel ->
        if (carousel.index == fromIndex) {
            moveToBottomID = carousel.id
        }
    }

    // shift the entries between the two positions by one to make room for the moved one
    if (fromIndex > toIndex){
        // Moving up: the entries at toIndex..fromIndex-1 each go down one slot. For a move from 3
        // to 1, indexes 1 and 2 become 2 and 3.
        carouselArray.filter {
            it.index in toIndex until fromIndex
        }.forEach {
            it.index += 1
            it.save()
        }
    } else {
        carouselArray.filter {
            it.index in (fromIndex+1)..toIndex
        }.forEach {
            it.index -= 1
            it.save()
        }
    }

    // The moved entry is matched by its saved id, not by its index, since its index may already be
    // shared after the shift.
    carouselArray.forEach {carousel ->
        if (carousel.id == moveToBottomID) {
            carousel.index = toIndex
            carousel.save()
        }
    }
}

/**
 * Closes the gap left by the carousel entry with this id by decrementing every index above it. If
 * the row is no longer found, lastIndex falls back to 0 and every entry above 0 is shifted.
 */
fun updateDeviceAllCarouselEffectIndex(deviceId : Long, id : Long) {
    val effectCarouselArray = effectDeviceCarouselArray(deviceId)
    val carousel = LitePal.find(ELKEffectCarousel::class.java,id)

    val lastIndex = carousel?.index?:0

    effectCarouselArray.filter {
        it.index > lastIndex
    }.forEach {
        it.index -= 1
        it.save()
    }
}

fun deleteDevice(id : Long) {
    LitePal.delete(ELKDevice::class.java,id)
}

fun findAllDevice() : List<ELKDevice> {
    // The true argument loads the associated rows eagerly, as do most of the device queries below.
    return LitePal.findAll(ELKDevice::class.java,true)
}

fun findDevice(id: Long): ELKDevice? {
    return LitePal.find(ELKDevice::class.java,id,true)
}


fun findDevice(uuid: String): List<ELKDevice> {
    return LitePal.where("uuid = ?", uuid).find(
        ELKDevice::class.java,
        true
    )
}
fun findDeviceForAddress(address : String): List<ELKDevice> {
    return LitePal.where("addressId = ?", address).find(
        ELKDevice::class.java,
        true
    )
}

fun findDeviceForMacAddress(mac : String): List<ELKDevice> {
    return LitePal.where("macAddress = ?", mac).find(
        ELKDevice::class.java,
        true
    )
}

/**
 * The acked column is compared with the string "0" here and with "1" in
 * findDeviceAckWithMacAddress.
 */
fun findDeviceNotAckWith(tid : String) : List<ELKDevice> {
    return LitePal.where("tid = ? and acked = ?",tid,"0").find(
        ELKDevice::class.java,
        true
    )
}

/**
 * Unlike the other device queries, this one is not eager, so associated lists are not loaded.
 */
fun findDeviceTidWith(tid : String) : List<ELKDevice> {
    return LitePal.where("tid = ?",tid).find(
        ELKDevice::class.java,
        false
    )
}

/**
 * Child rows are queried directly by their elkdevice_id foreign key column, not through the
 * device's association list.
 */
fun findDeviceAllSceneDIY(id : Long) : List<ELKSceneDIY> {
    return LitePal.where("elkdevice_id=?", id.toString()).find(
        ELKSceneDIY::class.java
    )
}

fun findDeviceAckWithMacAddress(macAddress : String) : List<ELKDevice> {
    return LitePal.where("macAddress = ? and acked = ?",macAddress,"1").find(
        ELKDevice::class.java,
        true
    )
}

fun findDevicesByType(type: Int): List<ELKDevice> {
    return LitePal.where("type = ?", type.toString()).find(
        ELKDevice::class.java,
        true
    )
}

fun findDeviceAllEffectDIY(id : Long) : List<ELKEffect> {
    return LitePal.where("elkdevice_id=?", id.toString()).find(
        ELKEffect::class.java
    )
}

fun findDeviceAllEffectCarousel(id : Long) : List<ELKEffectCarousel> {
    return LitePal.where("elkdevice_id=?", id.toString()).find(
        ELKEffectCarousel::class.java
    )
}

fun findDeviceAllEffectColorAndBrightness(id : Long) : List<ELKEffectColorAndBrightness> {
    return LitePal.where("elkdevice_id=?", id.toString()).find(
        ELKEffectColorAndBrightness::class.java
    )
}

fun findDeviceAllEffectTiming(id : Long) : List<ELKEffectTiming> {
    return LitePal.where("elkdevice_id=?", id.toString()).find(
        ELKEffectTiming::class.java
    )
}
