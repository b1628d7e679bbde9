package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.database.ELKEffectCarousel
import com.lanrotro.ledlamppro.database.ELKEffectColorAndBrightness
import com.lanrotro.ledlamppro.ui.eave.palette.defaultEaveColorList
import com.lanrotro.ledlamppro.util.sql.addDeviceAllColorAndBrightness
import com.lanrotro.ledlamppro.util.sql.addDeviceAllDIYEffect
import com.lanrotro.ledlamppro.util.sql.addDeviceCarouselEffect
import com.lanrotro.ledlamppro.util.sql.addDeviceColorAndBrightness
import com.lanrotro.ledlamppro.util.sql.addDeviceDIYEffect
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.effectDeviceCarouselArray
import com.lanrotro.ledlamppro.util.sql.effectDeviceColorAndBrightnessArray
import com.lanrotro.ledlamppro.util.sql.effectDeviceDIYArray
import com.lanrotro.ledlamppro.util.sql.removeDeviceCarouselEffect
import com.lanrotro.ledlamppro.util.sql.removeDeviceDIYEffect
import com.lanrotro.ledlamppro.util.sql.removeDeviceEffectColorAndBrightness
import com.lanrotro.ledlamppro.util.sql.updateDeviceAllCarouselEffectIndex
import com.lanrotro.ledlamppro.util.sql.updateDeviceCarouselEffect
import com.lanrotro.ledlamppro.util.sql.updateDeviceCarouselEffectIndex
import com.lanrotro.ledlamppro.util.sql.updateDeviceColorAndBrightnessArray
import com.lanrotro.ledlamppro.util.sql.updateDeviceDIYEffect
import com.lanrotro.ledlamppro.util.sql.addGroupAllColorAndBrightness
import com.lanrotro.ledlamppro.util.sql.addGroupCarouselEffect
import com.lanrotro.ledlamppro.util.sql.addGroupColorAndBrightness
import com.lanrotro.ledlamppro.util.sql.addGroupDIYEffect
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.effectGroupCarouselArray
import com.lanrotro.ledlamppro.util.sql.effectGroupColorAndBrightnessArray
import com.lanrotro.ledlamppro.util.sql.effectGroupDIYArray
import com.lanrotro.ledlamppro.util.sql.removeGroupCarouselEffect
import com.lanrotro.ledlamppro.util.sql.removeGroupDIYEffect
import com.lanrotro.ledlamppro.util.sql.removeGroupEffectColorAndBrightness
import com.lanrotro.ledlamppro.util.sql.updateGroupAllCarouselEffectIndex
import com.lanrotro.ledlamppro.util.sql.updateGroupCarouselEffect
import com.lanrotro.ledlamppro.util.sql.updateGroupCarouselEffectIndex
import com.lanrotro.ledlamppro.util.sql.updateGroupColorAndBrightnessArray
import com.lanrotro.ledlamppro.util.sql.updateGroupDIYEffect
import com.lanrotro.ledlamppro.util.sql.getTimerListByDeviceId
import com.lanrotro.ledlamppro.util.sql.getTimerListByGroupId
import org.litepal.LitePal
import org.litepal.extension.saveAll

// Helpers that read and write the settings, effects, carousels and colour lists
// of the currently selected device and device group; a selected group's values
// take precedence over the device's when reading.

fun updateCurrentDeviceMicBrightness(bts: Float) {
    // A selected device and a selected group are both written, so the value lands on whichever of
    // them exist.
    curElkDevice?.apply {
        // LitePal's update() leaves out fields still at their default, so 1f is stored by asking
        // update() to reset the column to its default instead.
        if (bts == 1f) {
            deviceMicBrightness = bts
            setToDefault("deviceMicBrightness")
        } else
            deviceMicBrightness = bts
        update(id)
    }
    curELKDeviceGroup?.apply {
        if (bts == 1f) {
            deviceMicBrightness = bts
            setToDefault("deviceMicBrightness")
        } else
            deviceMicBrightness = bts
        update(id)
    }
}

/**
 * A selected group overrides the device's value; with neither selected the result is 1f.
 */
fun currentDeviceMicSensitivity(): Float {
    var bts = curElkDevice?.deviceMicSensitivity ?: 1f
    bts = curELKDeviceGroup?.deviceMicSensitivity ?: bts
    return bts
}

fun updateCurrentDeviceMicSensitivity(bts: Float) {
    curElkDevice?.apply {
        if (bts == 1f) {
            deviceMicSensitivity = bts
            setToDefault("deviceMicSensitivity")
        } else
            deviceMicSensitivity = bts
        update(id)
    }
    curELKDeviceGroup?.apply {
        if (bts == 1f) {
            deviceMicSensitivity = bts
            setToDefault("deviceMicSensitivity")
        } else
            deviceMicSensitivity = bts
        update(id)
    }
}

/**
 * A group's speed overrides the device's; with nothing selected the result is 100.
 */
fun currentTLPSpeed(): Int {
    var spd = curElkDevice?.effectSpeed ?: 100
    spd = curELKDeviceGroup?.effectSpeed ?: spd
    return spd
}

fun updateCurrentTLPSpeed(spd: Int) {
    curElkDevice?.apply {
        // update() skips fields holding 0, so 0 has to be written through setToDefault.
        if (spd != 0) {
            effectSpeed = spd
        } else {
            effectSpeed = spd
            setToDefault("speed")
        }
        save()
    }
    curELKDeviceGroup?.apply {
        if (spd != 0) {
            effectSpeed = spd
        } else {
            effectSpeed = spd
            setToDefault("speed")
        }
        update(id)
    }
}

fun updateCurrentEffectBleSet(set: Int) {
    curElkDevice?.apply {
        // A plain update(id) would leave a 0 unwritten, so 0 goes through setToDefault.
        if (set != 0) {
            effectBleSet = set
        } else {
            effectBleSet = set
            setToDefault("effectBleSet")
        }
        update(id)
    }
    curELKDeviceGroup?.apply {
        if (set != 0) {
            effectBleSet = set
        } else {
            effectBleSet = set
            setToDefault("effectBleSet")
        }
        update(id)
    }
}

/**
 * Returns an empty list when neither a device nor a group is selected.
 */
fun currentEffectDIYArray(): List<ELKEffect> {
    var list = listOf<ELKEffect>()
    curElkDevice?.apply {
        list = effectDeviceDIYArray(id)
    }
    curELKDeviceGroup?.apply {
        list = effectGroupDIYArray(id)
    }
    return list
}

/**
 * When a device is selected only the device gets the effect and its result is returned; the group
 * is written only without a device. Returns -1 when neither is selected.
 */
fun currentAddEffectDIY(effectDIY: ELKEffect): Long {
    curElkDevice?.apply {
        return addDeviceDIYEffect(this, effectDIY)
    }
    curELKDeviceGroup?.apply {
        return addGroupDIYEffect(this, effectDIY)
    }
    return -1
}

//TLE下面设置，先获取下旧的最大值
fun getTLETimingIndexFromSql(): Int {
    // Returns the highest stored timer index plus one, e.g. indexes 2 and 5 give 6, no timers give
    // 1; with nothing selected it stays 0.
    var idx = 0
    curElkDevice?.apply {
        getTimerListByDeviceId(id).forEach {
            if (it.index > idx) idx = it.index
        }
        idx++
    }
    curELKDeviceGroup?.apply {
        getTimerListByGroupId(id).forEach {
            if (it.index > idx) idx = it.index
        }
        idx++
    }
    return idx
}

fun currentAddAllEffectDIY(effectDIYList: List<ELKEffect>) {
    curElkDevice?.apply {
        addDeviceAllDIYEffect(this, effectDIYList)
    }
    curELKDeviceGroup?.apply {
        addGroupDIYEffect(this, effectDIYList)
    }
}

fun currentUpdateEffectDIY(effectDIY: ELKEffect) {
    curElkDevice?.apply {
        updateDeviceDIYEffect(this, effectDIY)
    }
    curELKDeviceGroup?.apply {
        updateGroupDIYEffect(this, effectDIY)
    }
}

fun currentRemoveEffectDIY(effectDIY: ELKEffect) {
    curElkDevice?.apply {
        removeDeviceDIYEffect(this, effectDIY)
    }
    curELKDeviceGroup?.apply {
        removeGroupDIYEffect(this, effectDIY)
    }
}

fun currentEffectCarouselArray(): List<ELKEffectCarousel> {
    var list = listOf<ELKEffectCarousel>()
    curElkDevice?.apply {
        list = effectDeviceCarouselArray(id)
    }
    curELKDeviceGroup?.apply {
        list = effectGroupCarouselArray(id)
    }
    return list
}

fun currentAddEffectCarousel(effectCarousel: ELKEffectCarousel) {
    curElkDevice?.apply {
        addDeviceCarouselEffect(this, effectCarousel)
    }
    curELKDeviceGroup?.apply {
        addGroupCarouselEffect(this, effectCarousel)
    }
}

fun currentUpdateEffectCarousel(effectCarousel: ELKEffectCarousel) {
    curElkDevice?.apply {
        updateDeviceCarouselEffect(this, effectCarousel)
    }
    curELKDeviceGroup?.apply {
        updateGroupCarouselEffect(this, effectCarousel)
    }
}

fun currentRemoveEffectCarousel(effectCarousel: ELKEffectCarousel) {
    curElkDevice?.apply {
        // Sibling indexes are adjusted from the entry's id while it is still stored, before the
        // row is removed.
        updateDeviceAllCarouselEffectIndex(id, effectCarousel.id)
        removeDeviceCarouselEffect(this, effectCarousel)
    }
    curELKDeviceGroup?.apply {
        updateGroupAllCarouselEffectIndex(id, effectCarousel.id)
        removeGroupCarouselEffect(this, effectCarousel)
    }
}

fun currentUpdateEffectCarouselIndex(fromIndex: Int, toIndex: Int) {
    curElkDevice?.apply {
        updateDeviceCarouselEffectIndex(id, fromIndex, toIndex)
    }
    curELKDeviceGroup?.apply {
        updateGroupCarouselEffectIndex(id, fromIndex, toIndex)
    }
}

/**
 * Defaults are used only when nothing is selected; a selected target with no stored colours yields
 * an empty list, not the defaults.
 */
fun curEaveColorList(): List<Int> {
    // Copying keeps the shared default list from being handed out as this result.
    var colorList = defaultEaveColorList.toMutableList()
    curElkDevice?.apply {
        colorList = effectColorAndBrightness.map {
            it.color
        }.toMutableList()
    }
    curELKDeviceGroup?.apply {
        colorList = effectColorAndBrightness.map {
            it.color
        }.toMutableList()
    }
    return colorList
}

fun setEaveColorList(list: List<Int>) {
    // Each entry carries only its colour; every other field keeps the constructor default.
    val eaveColorAndBrightnessList = list.map {
        ELKEffectColorAndBrightness(color = it)
    }.toMutableList()
    curElkDevice?.apply {
        // Clearing the in-memory list does not delete rows, so the old rows for this device are
        // removed first to avoid duplicates.
        LitePal.deleteAll(
            ELKEffectColorAndBrightness::class.java,
            "elkdevice_id = ?",
            id.toString()
        )
        effectColorAndBrightness.clear()
        effectColorAndBrightness.addAll(eaveColorAndBrightnessList)
        // The new rows are saved before the owner so that save() can link them to it.
        effectColorAndBrightness.saveAll()
        save()
    }
    curELKDeviceGroup?.apply {
        // The old rows linked to this group are deleted before the replacement list is saved.
        LitePal.deleteAll(
            ELKEffectColorAndBrightness::class.java,
            "elkdevicegroup_id = ?",
            id.toString()
        )
        effectColorAndBrightness.clear()
        effectColorAndBrightness.addAll(eaveColorAndBrightnessList)
        effectColorAndBrightness.saveAll()
        save()
    }
}

fun currentAddAllEffectColorAndBrightness(newColorAndBrightnessList: List<ELKEffectColorAndBrightness>) {
    curElkDevice?.apply {
        addDeviceAllColorAndBrightness(this, newColorAndBrightnessList)
    }
    curELKDeviceGroup?.apply {
        addGroupAllColorAndBrightness(this, newColorAndBrightnessList)
    }
}

fun currentRemoveEffectColorAndBrightness(colorAndBrightness: ELKEffectColorAndBrightness) {
    curElkDevice?.apply {
        removeDeviceEffectColorAndBrightness(this, colorAndBrightness)
    }
    curELKDeviceGroup?.apply {
        removeGroupEffectColorAndBrightness(this, colorAndBrightness)
    }
}

fun currentAddEffectColorAndBrightness(newColorAndBrightness: ELKEffectColorAndBrightness) {
    curElkDevice?.apply {
        addDeviceColorAndBrightness(this, newColorAndBrightness)
    }
    curELKDeviceGroup?.apply {
        addGroupColorAndBrightness(this, newColorAndBrightness)
    }
}

fun updateEffectColorAndBrightness(colorAndBrightness: ELKEffectColorAndBrightness) {
    curElkDevice?.apply {
        updateDeviceColorAndBrightnessArray(this, colorAndBrightness)
    }
    curELKDeviceGroup?.apply {
        updateGroupColorAndBrightnessArray(this, colorAndBrightness)
    }
}

/**
 * Returns an empty list when nothing is selected, unlike curEaveColorList, which falls back to
 * defaults.
 */
fun currentEffectColorAndBrightness(): List<ELKEffectColorAndBrightness> {
    var list = listOf<ELKEffectColorAndBrightness>()
    curElkDevice?.apply {
        list = effectDeviceColorAndBrightnessArray(id)
    }
    curELKDeviceGroup?.apply {
        list = effectGroupColorAndBrightnessArray(id)
    }
    return list
}
