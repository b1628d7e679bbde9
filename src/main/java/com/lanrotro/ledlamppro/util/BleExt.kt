/*
 * Reads and stores the settings of whichever device (curElkDevice / getCurElkDevice) or device
 * group (curELKDeviceGroup / getCurELKDeviceGroup) is currently selected, keeping them in LitePal
 * records. Most writers apply the same change to both selections when both are set. Most readers
 * let the group's value replace the device's, but a few check the device first: the WK values,
 * Mars colours, two-point, lamp count, one-way width and adding a DIY effect. Timer helpers create
 * default ON/OFF timers and prune timers by type. The add and remove helpers turn scanned
 * packaging devices into stored records, and delete devices or groups after calling BleTDManager
 * or BulbBroadcast. A private map caches the curtain-lamp linked DIY models of the current group
 * and is written back to that group as JSON.
 */
package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.util.sql.addTiming
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import com.lanrotro.ledlamppro.util.sql.getTimerListByDevice
import com.lanrotro.ledlamppro.util.sql.getTimerListByDeviceId
import com.lanrotro.ledlamppro.util.sql.getTimerListByGroupId
import com.lanrotro.ledlamppro.util.sql.isExistsOn
import com.lanrotro.ledlamppro.util.sql.timingArray
import androidx.annotation.ColorInt
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.deviceArray
import com.lanrotro.ledlamppro.database.ELKSceneDIY
import com.lanrotro.ledlamppro.util.sql.sceneDeviceDIYArray
import com.lanrotro.ledlamppro.util.sql.sceneGroupDIYArray
import com.lanrotro.ledlamppro.util.sql.updateDeviceSceneCount
import com.lanrotro.ledlamppro.util.sql.updateDeviceTotalNodeCount
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.database.ELKEffectCarousel
import com.lanrotro.ledlamppro.database.ELKEffectColorAndBrightness
import com.lanrotro.ledlamppro.ui.eave.palette.DefaultEaveColorList
import com.lanrotro.ledlamppro.util.sql.addDeviceAllColorAndBrightness
import com.lanrotro.ledlamppro.util.sql.addDeviceAllDIYEffect
import com.lanrotro.ledlamppro.util.sql.addDeviceCarouselEffect
import com.lanrotro.ledlamppro.util.sql.addDeviceColorAndBrightness
import com.lanrotro.ledlamppro.util.sql.addDeviceDIYEffect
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
import org.litepal.LitePal
import com.lanrotro.ledlamppro.database.ELKCollectMode
import com.lanrotro.ledlamppro.util.sql.elkSetting
import org.litepal.extension.saveAll
import android.content.Context
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDSceneDIY
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.util.sql.addSceneDIY
import com.lanrotro.ledlamppro.util.sql.deleteDevice
import com.lanrotro.ledlamppro.util.sql.deleteGroup
import com.lanrotro.ledlamppro.util.sql.findBulbDeviceGroupArray
import com.lanrotro.ledlamppro.util.sql.findDevice
import com.lanrotro.ledlamppro.util.sql.findDeviceForAddress
import com.lanrotro.ledlamppro.util.sql.findGroup
import com.lanrotro.ledlamppro.util.sql.removeSceneDIY
import com.lanrotro.ledlamppro.util.sql.settingRemoveConnectID
import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.AppConstant.BleDeviceType
import com.lanrotro.ledlamppro.util.sql.findDeviceTidWith
import java.util.ArrayList
import java.util.UUID
import android.util.Log
import com.lanrotro.ledlamppro.model.CLLinkedDiyModel
import com.lanrotro.ledlamppro.util.sql.findGroupWith

// Keeps only the ACTION timers of the current device and group; all other timers are deleted.
fun getLEDTimingListFromSql(): List<LEDTiming> {

    // Device timers are added before the group's, so with both selected the result holds the
    // device's ACTION timers followed by the group's. With neither selected it is empty and no row
    // is deleted.
    val timerList:MutableList<LEDTiming> = mutableListOf()
    getCurElkDevice()?.let {
        getTimerListByDeviceId(it.id).forEach(fun(timing: ELKTiming) {
            if (timing.type == LEDTiming.TimingType.ACTION.value)
            {
                LogUtil.d("TAG_TIMER/","当前设备数据库中的定时器" + timing)
                timerList.add(timing.toLEDTiming())
            } else
            {
                // The row is deleted from the database, not just skipped. A device that keeps
                // ACTION timers then has a non-empty timer list, so currentCDTimer and
                // deviceOnOffTimer add no defaults for it and return null for both ON and OFF.
                timing.delete()
            }

        })
    }

    getCurELKDeviceGroup()?.let {
        getTimerListByGroupId(it.id).forEach(fun(timing: ELKTiming) {
            if (timing.type == LEDTiming.TimingType.ACTION.value)
            {
                LogUtil.d("TAG_TIMER/","群组设备数据库中的定时器" + timing)
                timerList.add(timing.toLEDTiming())
            } else
            {
                timing.delete()
            }
        })
    }
    return timerList
}

// Returns the ON and OFF timers of the current device or group, creating defaults when none exist.
fun currentCDTimer():Pair<ELKTiming?, ELKTiming?>{
    // The group branch runs after the device branch and replaces timerArray, so when both are
    // selected the pair comes from the group's timers.
    var timerArray: List<ELKTiming> = mutableListOf()
    getCurElkDevice()?.let {
        timerArray = getTimerListByDeviceId(it.id).toMutableList()
        // Defaults are added only when the device has no timer of any type; a list holding only
        // ACTION timers is left as it is.
        if (timerArray.isEmpty()){
            addDefaultTimerForDevice(it)
            // The defaults are read back through getTimerListByDevice, so the pair holds the
            // stored rows rather than new LEDTiming objects.
            timerArray = it.getTimerListByDevice()
        }
    }

    getCurELKDeviceGroup()?.let {
        // ACTION rows are deleted before the emptiness check. A group whose only timers were
        // ACTION timers therefore ends up empty and receives the default ON and OFF timers.
        getTimerListByGroupId(it.id).toMutableList().forEach(fun(timing: ELKTiming) {
            if (LEDTiming.TimingType.ACTION.value == timing.type) {
                timing.delete()
            }
        })
        timerArray = getTimerListByGroupId(it.id).toMutableList()
        if (timerArray.isEmpty()){
            addDefaultTimerForGroup(it)
            timerArray = timingArray(it)
        }
    }

    var timingOn:ELKTiming? = null
    var timingOff:ELKTiming? = null
    // If several ON or OFF rows exist, the last one in list order wins. Every stored type has to
    // map to a TimingType, since the !! fails on a null result.
    timerArray.forEach(fun(timing: ELKTiming) {
        when(LEDTiming.TimingType.valueOf(timing.type)!!){
            LEDTiming.TimingType.ON    -> {timingOn = timing}
            LEDTiming.TimingType.OFF   -> {timingOff = timing}
            LEDTiming.TimingType.ACTION-> {}
        }
    })
    return Pair(timingOn, timingOff)
}

/**
 * Picks timers the same way as currentCDTimer, but for the given device and without deleting
 * ACTION timers, so a device holding only ACTION timers yields a pair of nulls.
 */
fun deviceOnOffTimer(device: ELKDevice):Pair<ELKTiming?, ELKTiming?>{
    var timerArray = getTimerListByDeviceId(device.id)
    if (timerArray.isEmpty()){
        addDefaultTimerForDevice(device)
        timerArray = device.getTimerListByDevice()
    }

    var timingOn:ELKTiming? = null
    var timingOff:ELKTiming? = null
    timerArray.forEach(fun(timing: ELKTiming) {
        when(LEDTiming.TimingType.valueOf(timing.type)!!){
            LEDTiming.TimingType.ON    -> {timingOn = timing}
            LEDTiming.TimingType.OFF   -> {timingOff = timing}
            LEDTiming.TimingType.ACTION-> {}
        }
    })
    return Pair(timingOn, timingOff)
}

/**
 * Adds one ON and one OFF timer with no check for existing ones. Calling it twice leaves two of
 * each, and the pair helpers then pick the later ones.
 */
fun addDefaultTimerForDevice(device: ELKDevice) {
    device.addTiming(LEDTiming(LEDTiming.TimingType.ON))
    device.addTiming(LEDTiming(LEDTiming.TimingType.OFF))
}

/**
 * Group counterpart of addDefaultTimerForDevice, likewise without a duplicate check.
 */
fun addDefaultTimerForGroup(group: ELKDeviceGroup) {
    group.addTiming(LEDTiming(LEDTiming.TimingType.ON))
    group.addTiming(LEDTiming(LEDTiming.TimingType.OFF))
}

/**
 * Starts from an empty string, lets the device set it and then the group overwrite it. A selected
 * group's image therefore wins, and no selection gives "".
 */
fun currentImage():String{
    var imgPath = ""
    getCurElkDevice()?.let {
        imgPath = it.imagePath
    }
    getCurELKDeviceGroup()?.let {
        imgPath = it.imagePath
    }
    return imgPath
}

/**
 * Both selections are written when both are set, each record updated by its own id; the name, DIY,
 * line-sequence and similar writers below follow the same shape.
 */
fun updateCurrentCoverImage(imgPath: String){
    getCurElkDevice()?.let {
        it.imagePath = imgPath
        it.update(it.id)
    }
    getCurELKDeviceGroup()?.let {
        it.imagePath = imgPath
        it.update(it.id)
    }
}

/**
 * Devices keep this value in originalName while groups keep it in originName; the group's value
 * wins when both are selected.
 */
fun currentOriginalName():String{
    var imgPath = ""
    getCurElkDevice()?.let {
        imgPath = it.originalName
    }
    getCurELKDeviceGroup()?.let {
        imgPath = it.originName
    }
    return imgPath
}

/**
 * Same precedence as currentImage: group over device, and "" when nothing is selected.
 */
fun currentName():String{
    var imgPath = ""
    getCurElkDevice()?.let {
        imgPath = it.name
    }
    getCurELKDeviceGroup()?.let {
        imgPath = it.name
    }
    return imgPath
}

fun updateCurrentName(name:String){
    getCurElkDevice()?.let {
        it.name = name
        it.update(it.id)
    }
    getCurELKDeviceGroup()?.let {
        it.name = name
        it.update(it.id)
    }
}

/**
 * The group's DIY string replaces the device's; "" is returned when nothing is selected.
 */
fun currentCslDiyData():String{
    var cslDiyData = ""
    getCurElkDevice()?.let {
        cslDiyData = it.cslDiyData
    }
    getCurELKDeviceGroup()?.let {
        cslDiyData = it.cslDiyData
    }
    return cslDiyData
}

fun updateCslDiyData(newCslDiyData:String){
    getCurElkDevice()?.let {
        it.cslDiyData = newCslDiyData
        it.update(it.id)
    }
    getCurELKDeviceGroup()?.let {
        it.cslDiyData = newCslDiyData
        it.update(it.id)
    }
}

/**
 * The DIY count string follows the same group-over-device rule, with "" as the fallback.
 */
fun currentCslDiyCountData():String{
    var cslDiyCountData = ""
    getCurElkDevice()?.let {
        cslDiyCountData = it.cslDiyCountData
    }
    getCurELKDeviceGroup()?.let {
        cslDiyCountData = it.cslDiyCountData
    }
    return cslDiyCountData
}

fun updateCslDiyCountData(newCslDiyCountData: String){
    getCurElkDevice()?.let {
        it.cslDiyCountData = newCslDiyCountData
        it.update(it.id)
    }
    getCurELKDeviceGroup()?.let {
        it.cslDiyCountData = newCslDiyCountData
        it.update(it.id)
    }
}

/**
 * Group over device, "" when nothing is selected; the second line sequence below follows the same
 * rule.
 */
fun currentLineSequence():String{
    var lS = ""
    getCurElkDevice()?.let {
        lS = it.lineSequence
    }
    getCurELKDeviceGroup()?.let {
        lS = it.lineSequence
    }
    return lS
}

fun updateCurrentLineSequence(ls:String){
    getCurElkDevice()?.let {
        it.lineSequence = ls
        it.update(it.id)
    }
    getCurELKDeviceGroup()?.let {
        it.lineSequence = ls
        it.update(it.id)
    }
}

fun currentLineSequence2():String{
    var lS = ""
    getCurElkDevice()?.let {
        lS = it.lineSequence2
    }
    getCurELKDeviceGroup()?.let {
        lS = it.lineSequence2
    }
    return lS
}

fun updateCurrentLineSequence2(ls:String){
    getCurElkDevice()?.let {
        it.lineSequence2 = ls
        it.update(it.id)
    }
    getCurELKDeviceGroup()?.let {
        it.lineSequence2 = ls
        it.update(it.id)
    }
}

/**
 * Falls back to 1, not 0, when neither a device nor a group is selected.
 */
fun currentMusicModelIndex():Int{
    var index = 1
    getCurElkDevice()?.let {
        index = it.musicModelIndex
    }
    getCurELKDeviceGroup()?.let {
        index = it.musicModelIndex
    }
    return index
}

/**
 * Unlike most writers here this uses save() instead of update(id), and no value takes a
 * setToDefault branch.
 */
fun updateCurrentMusicModelIndex(value:Int){
    getCurElkDevice()?.let {
        it.musicModelIndex = value
        it.save()
    }
    getCurELKDeviceGroup()?.let {
        it.musicModelIndex = value
        it.save()
    }
}

/**
 * For a group the value comes from isExistsOn() rather than a stored flag, and it replaces the
 * device's flag when both are selected.
 */
fun currentIsOn(): Boolean{
    var iO = false
    getCurElkDevice()?.let {
        iO = it.isOn
    }
    getCurELKDeviceGroup()?.let {
        iO = it.isExistsOn()
    }
    return iO
}

/**
 * Group over device. Both records must hold a non-null motorSwitch because of the !!.
 */
fun currentMotorIsOn():Boolean{
    var mIO = false
    getCurElkDevice()?.let {
        mIO = it.motorSwitch!!
    }
    getCurELKDeviceGroup()?.let {
        mIO = it.motorSwitch!!
    }
    return mIO
}

fun updateRgbOpen(open: Boolean){
    getCurElkDevice()?.let {
        it.rgbOn = open
        if (it.rgbOn == true)
        {
            it.setToDefault("rgbOn")
        }
        it.update(it.id)
    }
    getCurELKDeviceGroup()?.let {
        it.rgbOn = open
        if (it.rgbOn == true)
        {
            it.setToDefault("rgbOn")
        }
        it.update(it.id)
    }
}

/**
 * Group over device with false as the fallback; the !! requires a non-null breathOpen on the
 * record read.
 */
fun currentBreathOpen():Boolean{
    var breathIsOpen = false
    getCurElkDevice()?.let {
        breathIsOpen = it.breathOpen!!
    }

    getCurELKDeviceGroup()?.let {
        breathIsOpen = it.breathOpen!!
    }
    return breathIsOpen
}

/**
 * LitePal's update() leaves out fields that hold the type's default, such as false or 0. False is
 * therefore named in setToDefault so it is written; the same pattern recurs for the zero values
 * below.
 */
fun updateBreathOpen(open:Boolean){
    getCurElkDevice()?.let {
        it.breathOpen = open
        if (!it.breathOpen)
        {
            it.setToDefault("breathOpen")
        }
        it.update(it.id)
    }

    getCurELKDeviceGroup()?.let {
        it.breathOpen = open
        if (!it.breathOpen)
        {
            it.setToDefault("breathOpen")
        }
        it.update(it.id)
    }
}

/**
 * Group over device; 0 when nothing is selected.
 */
fun currentColorIndex():Int{
    var colorIndex = 0
    getCurElkDevice()?.let {
        colorIndex = it.colorIndex
    }
    getCurELKDeviceGroup()?.let {
        colorIndex = it.colorIndex
    }
    return colorIndex
}

/**
 * Index 0 goes through setToDefault so that resetting to 0 reaches the database instead of being
 * skipped.
 */
fun updateColorIndex(index:Int){
    getCurElkDevice()?.let {
        it.colorIndex = index
        if (it.colorIndex == 0)
        {
            it.setToDefault("colorIndex")
        }
        it.update(it.id)
    }

    getCurELKDeviceGroup()?.let {
        it.colorIndex = index
        if (it.colorIndex == 0)
        {
            it.setToDefault("colorIndex")
        }
        it.update(it.id)
    }
}

/**
 * Group over device with false as the fallback.
 */
fun currentRunOpen():Boolean{
    var runIsOpen = false
    getCurElkDevice()?.let {
        runIsOpen = it.runOpen
    }
    getCurELKDeviceGroup()?.let {
        runIsOpen = it.runOpen
    }
    return runIsOpen
}

/**
 * A false flag goes through setToDefault for both records so the column is written.
 */
fun updateRunOpen(open:Boolean){
    getCurElkDevice()?.let {
        it.runOpen = open
        if (!it.runOpen)
        {
            it.setToDefault("runOpen")
        }
        it.update(it.id)
    }
    getCurELKDeviceGroup()?.let {
        it.runOpen = open
        if (!it.runOpen)
        {
            it.setToDefault("runOpen")
        }
        it.update(it.id)
    }

}

fun updateMotorSwitch(open:Boolean){
    getCurElkDevice()?.let {
        it.motorSwitch = open
        if (it.motorSwitch)
        {
            it.setToDefault("motorSwitch")
        }
        it.update(it.id)
    }
    getCurELKDeviceGroup()?.let {
        it.motorSwitch = open
        if (it.motorSwitch)
        {
            it.setToDefault("motorSwitch")
        }
        it.update(it.id)
    }

}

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
 * Switching a group also writes the flag into every member returned by deviceArray before the
 * group itself is updated, so the members and the group agree afterwards.
 */
fun updateCurrentIsOn(on: Boolean) {
    curElkDevice?.apply {
        if (on) {
            isOn = on
        } else {
            isOn = on
            setToDefault("isOn")
        }
        update(id)
    }
    curELKDeviceGroup?.apply {
        // Each member is updated by its own id; off goes through setToDefault because update()
        // would otherwise skip false.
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

/**
 * Way1UI value 0 goes through setToDefault; any other value is written directly.
 */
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

/**
 * Group first, then device, then WHITE_UI when nothing is selected; fromValue converts the stored
 * Int.
 */
fun currentWay1UI(): AppConstant.Way1UI {
    return curELKDeviceGroup?.let {
        AppConstant.Way1UI.fromValue(it.way1ui)
    } ?: curElkDevice?.let {
        AppConstant.Way1UI.fromValue(it.way1ui)
    } ?: AppConstant.Way1UI.WHITE_UI
}

/**
 * Returns null when nothing is selected or when the chosen record holds no voltage type, so
 * callers must handle null.
 */
fun currentVoltageType(): AppConstant.LPVoltageType? {
    return curELKDeviceGroup?.voltageType
        ?: curElkDevice?.voltageType
}

/**
 * Same group-then-device precedence, falling back to NORMAL; the two-way and two-line readers
 * below do the same.
 */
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

/**
 * For a group the type comes from its members. forEach overwrites deviceType on each pass, so the
 * last member's type wins: members of types A then B give B. An empty group uses its own stored
 * type. With both selected, the group's result replaces the device's.
 */
fun currentDeviceType(): AppConstant.BleDeviceType {
    var deviceType = AppConstant.BleDeviceType.UNKNOWN
    curElkDevice?.let {
        deviceType = AppConstant.BleDeviceType.fromValue(it.type)
    }
    curELKDeviceGroup?.apply {
        if (devices.isNotEmpty()) {
            devices.forEach {
                deviceType = AppConstant.BleDeviceType.fromValue(it.type)
            }
        } else {
            deviceType = AppConstant.BleDeviceType.fromValue(type)
        }
    }
    return deviceType
}

/**
 * The capability checks below all start from currentDeviceType, so for a group with mixed members
 * they reflect only its last member.
 */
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

/**
 * True when any of the five diamond-menu checks passes; each check computes currentDeviceType
 * again.
 */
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
    // A selected group replaces the device's result with a check over all members. Kotlin's all()
    // is true for an empty list, so a group with no devices counts as supported.
    var support = curElkDevice?.originalName?.startsWith("SHY-LAMPL") ?: false
    curELKDeviceGroup?.apply {
        support = devices.all { it.originalName.startsWith("SHY-LAMPL") }
    }
    return support
}

//Broadcast
fun broadcastIsOnline(): Boolean {
    // Starts from the device's online state, or false when no device is selected.
    var online = curElkDevice?.let {
        BulbBroadcast.cdDeviceIsOnline(it)
    } ?: false

    // Any online member makes the result online; an empty or null list keeps the device's value.
    curELKDeviceGroup?.devices?.forEach {
        online = online || BulbBroadcast.cdDeviceIsOnline(it)
    }

    return online
}


//isOnline
fun currentIsOnline(): Boolean {
    // A group's isOnline() decides when a group is selected; otherwise the device's, or false.
    return curELKDeviceGroup?.isOnline() ?: curElkDevice?.isOnline() ?: false
}

/**
 * Group over device; 0 when nothing is selected.
 */
fun currentTabIndex(): Int {
    return curELKDeviceGroup?.tabIndex ?: curElkDevice?.tabIndex ?: 0
}

/**
 * Tab 0 goes through setToDefault so update() writes it.
 */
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

/**
 * Brightness is stored as a Double and narrowed to Float; 1F is returned when nothing is selected.
 */
fun currentBrightness(): Float {
    return curELKDeviceGroup?.brightness?.toFloat() ?: curElkDevice?.brightness?.toFloat() ?: 1F
}

fun updateCurrentBrightness(bts: Float) {
    curElkDevice?.apply {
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

/**
 * The device is written with save() while the group uses update(id); in both, speed 0 is named in
 * setToDefault.
 */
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

/**
 * Group over device; 100 when nothing is selected.
 */
fun currentSpeed(): Int {
    return curELKDeviceGroup?.speed ?: curElkDevice?.speed ?: 100
}


/**
 * The BW value and trend are read group first, then device, with defaults 1.0 and false; the BY
 * and WY readers below do the same.
 */
fun currentBWValue(): Double {
    return curELKDeviceGroup?.bwValue ?: curElkDevice?.bwValue ?: 1.0
}

fun currentBWDown(): Boolean {
    return curELKDeviceGroup?.bwDown ?: curElkDevice?.bwDown ?: false
}

/**
 * Both records are written with save(), so no value is passed through setToDefault here.
 */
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

/**
 * For the device, the same branching as the group's is written with takeIf. Value 0.0 makes takeIf
 * return 0.0, so also stores it and marks it for setToDefault, and the non-null result skips run.
 * Any other value makes takeIf return null, so run stores it. E.g. 0.0 is reset through
 * setToDefault, while 0.4 is stored as is.
 */
fun updateCurrentBYValue(value: Double, isTrend: Boolean) {
    curElkDevice?.apply {
        value
                .takeIf { it == 0.0 }
                ?.also {
                    byValue = it
                    setToDefault("byValue")
                }
                ?: run {
                    byValue = value
                }
        // takeIf { it } yields true or null, so a false trend falls through to run, which stores
        // false and names byDown in setToDefault.
        isTrend
                .takeIf { it }
                ?.also { byDown = it }
                ?: run {
                    byDown = isTrend
                    setToDefault("byDown")
                }
        update(id)
    }

    // The group branch does the same as the device branch with plain if/else.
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

/**
 * Unlike the BW, BY and WY readers, the device is checked first here, so with both selected the
 * device's WK value and trend win.
 */
fun currentWKValue(): Double {
    return curElkDevice?.wkValue ?: curELKDeviceGroup?.wkValue ?: 0.0
}

fun currentWKDown(): Boolean {
    return curElkDevice?.wkDown ?: curELKDeviceGroup?.wkDown ?: false
}

/**
 * Same takeIf pattern as updateCurrentBYValue: 0.0 and a false trend pass through setToDefault,
 * other values are stored directly, for device and group alike.
 */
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

/**
 * Device first, then group; with neither selected the fallback is opaque white in ARGB.
 */
@ColorInt
fun currentMarsInnerColor(): Int {
    return curElkDevice?.marsInnerColor ?: curELKDeviceGroup?.marsInnerColor ?: 0xFFFFFFFF.toInt()
}

/**
 * Device first, then group; falls back to opaque red in ARGB.
 */
@ColorInt
fun currentMarsOuterColor(): Int {
    return curElkDevice?.marsOuterColor ?: curELKDeviceGroup?.marsOuterColor ?: 0xFFFF0000.toInt()
}

/**
 * A colour equal to the white fallback is marked with setToDefault; any other colour is stored
 * directly.
 */
fun updateCurrentMarsInnerColor(@ColorInt clr: Int) {
    curElkDevice?.apply {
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

/**
 * Same as the inner colour, with the red fallback as the value routed through setToDefault.
 */
fun updateCurrentMarsOuterColor(@ColorInt clr: Int) {
    curElkDevice?.apply {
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

/**
 * twoPoint is stored as a Byte, and toInt() sign-extends values above 127, so a stored 200 reads
 * back as -56.
 */
fun currentTwoPoint(): Int {
    return curElkDevice?.twoPoint?.toInt() ?: curELKDeviceGroup?.twoPoint?.toInt() ?: 0
}

/**
 * toByte keeps only the low eight bits: 300 is stored as 44 and 200 as -56. The value 0 goes
 * through setToDefault.
 */
fun updateCurrentTwoPoint(twoPoint: Int) {
    curElkDevice?.apply {
        twoPoint
                .takeIf { it == 0 }
                ?.also {
                    this.twoPoint = it.toByte()
                    setToDefault("twoPoint")
                }
                ?: run {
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

/**
 * Device first, then group; 0 when nothing is selected.
 */
fun currentLampNum(): Byte {
    return curElkDevice?.lampNum ?: curELKDeviceGroup?.lampNum ?: 0
}

/**
 * The width is written with no setToDefault branch for any value.
 */
fun updateCurrentOneWayWidth(width: Int) {
    curElkDevice?.apply {
        this.oneWayWide = width
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        this.oneWayWide = width
        this.update(id)
    }
}

/**
 * Device first, then group; 0 when nothing is selected.
 */
fun currentOneWayWidth(): Int {
    return curElkDevice?.oneWayWide ?: curELKDeviceGroup?.oneWayWide ?: 0
}

// Top-level functions for BLE device state.
// They read and update the current device and device group settings
// (lighting values, sync code, scene and mode indexes, microphone settings)
// and update node counts for a device found by its address.

// update current wy state
fun updateCurrentWYValue(value: Double, isTrend: Boolean) {
    // Property references such as ELKDevice::wyValue.name give the field name as a string, so
    // renaming the field keeps the setToDefault argument in step. Both 0.0 and a false trend are
    // reset that way.
    val device = curElkDevice
    if (device != null) {
        if (value == 0.0) {
            device.wyValue = value
            device.setToDefault(ELKDevice::wyValue.name)
        } else {
            device.wyValue = value
        }
        if (isTrend) {
            device.wyDown = isTrend
        } else {
            device.wyDown = isTrend
            device.setToDefault(ELKDevice::wyDown.name)
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (value == 0.0) {
            group.wyValue = value
            group.setToDefault(ELKDeviceGroup::wyValue.name)
        } else {
            group.wyValue = value
        }
        if (isTrend) {
            group.wyDown = isTrend
        } else {
            group.wyDown = isTrend
            group.setToDefault(ELKDeviceGroup::wyDown.name)
        }
        group.update(group.id)
    }
}

/**
 * Group over device; "" when nothing is selected.
 */
fun currentSyncCode(): String {
    var code = ""
    val device = curElkDevice
    if (device != null) {
        code = device.syncCode
    }
    val group = curELKDeviceGroup
    if (group != null) {
        code = group.syncCode
    }
    return code
}

/**
 * An empty code is written through setToDefault; any non-empty code is stored as given.
 */
fun updateCurrentSyncCode(codeValue: String) {
    val device = curElkDevice
    if (device != null) {
        if (codeValue.length > 0) {
            device.syncCode = codeValue
        } else {
            device.syncCode = codeValue
            device.setToDefault(ELKDevice::syncCode.name)
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (codeValue.length > 0) {
            group.syncCode = codeValue
        } else {
            group.syncCode = codeValue
            group.setToDefault(ELKDeviceGroup::syncCode.name)
        }
        group.update(group.id)
    }
}

/**
 * Group over device; 0 when nothing is selected.
 */
fun currentSymphonyPoints(): Int {
    var index = 0
    val device = curElkDevice
    if (device != null) {
        index = device.symphonyPoints
    }
    val group = curELKDeviceGroup
    if (group != null) {
        index = group.symphonyPoints
    }
    return index
}

/**
 * A count of 0 goes through setToDefault so the reset reaches the database.
 */
fun updateSymphonyPoints(sp: Int) {
    val device = curElkDevice
    if (device != null) {
        if (sp != 0) {
            device.symphonyPoints = sp
        } else {
            device.symphonyPoints = sp
            device.setToDefault(ELKDevice::symphonyPoints.name)
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (sp != 0) {
            group.symphonyPoints = sp
        } else {
            group.symphonyPoints = sp
            group.setToDefault(ELKDeviceGroup::symphonyPoints.name)
        }
        group.update(group.id)
    }
}

// current menu index
fun currentMenuIndex(): Int {
    // The group's index replaces the device's, with 0 when nothing is selected. The scene,
    // folding, other-scene, mode-page, mode and mic-mode readers below follow the same rule.
    var index = 0
    val device = curElkDevice
    if (device != null) {
        index = device.menuIndex
    }
    val group = curELKDeviceGroup
    if (group != null) {
        index = group.menuIndex
    }
    return index
}
// update menu index data
fun updateCurrentMenuIndex(index: Int) {
    // Index 0 is routed through setToDefault; the other index writers below use the same branch.
    val device = curElkDevice
    if (device != null) {
        if (index != 0) {
            device.menuIndex = index
        } else {
            device.menuIndex = index
            device.setToDefault(ELKDevice::menuIndex.name)
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (index != 0) {
            group.menuIndex = index
        } else {
            group.menuIndex = index
            group.setToDefault(ELKDeviceGroup::menuIndex.name)
        }
        group.update(group.id)
    }
}
// current selected scene index
fun currentScenesIndex(): Int {
    // Group over device, 0 as the fallback, as for the menu index.
    var scenes = 0
    val device = curElkDevice
    if (device != null) {
        scenes = device.scenesIndex
    }
    val group = curELKDeviceGroup
    if (group != null) {
        scenes = group.scenesIndex
    }
    return scenes
}
// update scene index
fun updateCurrentScenesIndex(scenes: Int) {
    val device = curElkDevice
    if (device != null) {
        if (scenes != 0) {
            device.scenesIndex = scenes
        } else {
            device.scenesIndex = scenes
            device.setToDefault(ELKDevice::scenesIndex.name)
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (scenes != 0) {
            group.scenesIndex = scenes
        } else {
            group.scenesIndex = scenes
            group.setToDefault(ELKDeviceGroup::scenesIndex.name)
        }
        group.update(group.id)
    }
}
// current collapse mode (folding effect)
fun currentCollapseMode(): Int {
    var mode = 0
    val device = curElkDevice
    if (device != null) {
        mode = device.foldingEffect
    }
    val group = curELKDeviceGroup
    if (group != null) {
        mode = group.foldingEffect
    }
    return mode
}
// update collapse view mode
fun updateCurrentCollapseMode(mode: Int) {
    // Folding mode 0 is named in setToDefault on each selected record.
    val device = curElkDevice
    if (device != null) {
        if (mode != 0) {
            device.foldingEffect = mode
        } else {
            device.foldingEffect = mode
            device.setToDefault(ELKDevice::foldingEffect.name)
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (mode != 0) {
            group.foldingEffect = mode
        } else {
            group.foldingEffect = mode
            group.setToDefault(ELKDeviceGroup::foldingEffect.name)
        }
        group.update(group.id)
    }
}
// current other scenes index
fun currentOtherIndex(): Int {
    var index = 0
    val device = curElkDevice
    if (device != null) {
        index = device.otherScenesIndex
    }
    val group = curELKDeviceGroup
    if (group != null) {
        index = group.otherScenesIndex
    }
    return index
}
// update other scenes index
fun updateCurrentOtherIndex(other: Int) {
    val device = curElkDevice
    if (device != null) {
        if (other != 0) {
            device.otherScenesIndex = other
        } else {
            device.otherScenesIndex = other
            device.setToDefault(ELKDevice::otherScenesIndex.name)
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (other != 0) {
            group.otherScenesIndex = other
        } else {
            group.otherScenesIndex = other
            group.setToDefault(ELKDeviceGroup::otherScenesIndex.name)
        }
        group.update(group.id)
    }
}
// update mode page index
fun updateModePageIndex(modePage: Int) {
    // Page 0 goes through setToDefault; any other page is stored directly.
    val device = curElkDevice
    if (device != null) {
        if (modePage != 0) {
            device.modePageIndex = modePage
        } else {
            device.modePageIndex = modePage
            device.setToDefault(ELKDevice::modePageIndex.name)
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (modePage != 0) {
            group.modePageIndex = modePage
        } else {
            group.modePageIndex = modePage
            group.setToDefault(ELKDeviceGroup::modePageIndex.name)
        }
        group.update(group.id)
    }
}
// current mode page index
fun currentModePageIndex(): Int {
    var index = 0
    val device = curElkDevice
    if (device != null) {
        index = device.modePageIndex
    }
    val group = curELKDeviceGroup
    if (group != null) {
        index = group.modePageIndex
    }
    return index
}
// update current mode
fun updateMode(mode: Int) {
    // Mode 0 goes through setToDefault for the device and the group alike.
    val device = curElkDevice
    if (device != null) {
        if (mode != 0) {
            device.mode = mode
        } else {
            device.mode = mode
            device.setToDefault(ELKDevice::mode.name)
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (mode != 0) {
            group.mode = mode
        } else {
            group.mode = mode
            group.setToDefault(ELKDeviceGroup::mode.name)
        }
        group.update(group.id)
    }
}
// current mode
fun currentMode(): Int {
    var mode = 0
    val device = curElkDevice
    if (device != null) {
        mode = device.mode
    }
    val group = curELKDeviceGroup
    if (group != null) {
        mode = group.mode
    }
    return mode
}
// current selected mic mode
fun currentMicModeIndex(): Int {
    var micModeIndex = 0
    val device = curElkDevice
    if (device != null) {
        micModeIndex = device.micModeIndex
    }
    val group = curELKDeviceGroup
    if (group != null) {
        micModeIndex = group.micModeIndex
    }
    return micModeIndex
}

fun updateCurrentMicModeIndex(micMode: Int) {
    val device = curElkDevice
    if (device != null) {
        if (micMode != 0) {
            device.micModeIndex = micMode
        } else {
            device.micModeIndex = micMode
            device.setToDefault(ELKDevice::micModeIndex.name)
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (micMode != 0) {
            group.micModeIndex = micMode
        } else {
            group.micModeIndex = micMode
            group.setToDefault(ELKDeviceGroup::micModeIndex.name)
        }
        group.update(group.id)
    }
}
// current mic sens value
fun currentMicSensIndex(): Int {
    // Falls back to 50 rather than 0 when nothing is selected.
    var sens = 50
    val device = curElkDevice
    if (device != null) {
        sens = device.sens
    }
    val group = curELKDeviceGroup
    if (group != null) {
        sens = group.sens
    }
    return sens
}

// update mic sense index value
fun updateCurrentMicSensIndex(sens: Int) {
    // A sensitivity of 0 goes through setToDefault for both records.
    val device = curElkDevice
    if (device != null) {
        if (sens != 0) {
            device.sens = sens
        } else {
            device.sens = sens
            device.setToDefault(ELKDevice::sens.name)
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (sens != 0) {
            group.sens = sens
        } else {
            group.sens = sens
            group.setToDefault(ELKDeviceGroup::sens.name)
        }
        group.update(group.id)
    }
}
// update device diy scene count
fun updateDeviceSceneNodeCount(macAddress: String, nodeCount: Int) {
    // Does nothing when deviceWithAddress finds no device for the address; the current selection
    // plays no part.
    val device = deviceWithAddress(macAddress)
    if (device != null) {
        updateDeviceSceneCount(device, nodeCount)
    }
}
// update device total number of node
fun updateDeviceTotalNodeCount(macAddress: String, totalNodeCount: Int) {
    // The inner call passes an ELKDevice, so Kotlin resolves it to the imported
    // updateDeviceTotalNodeCount overload rather than recursing into this String-taking function.
    val device = deviceWithAddress(macAddress)
    if (device != null) {
        updateDeviceTotalNodeCount(device, totalNodeCount)
    }
}
// current scene diy array
fun currentSceneDIYArray(): List<ELKSceneDIY> {
    // The group's DIY scenes replace the device's; the list is empty when nothing is selected.
    var deviceList: List<ELKSceneDIY> = mutableListOf()
    val device = curElkDevice
    if (device != null) {
        deviceList = sceneDeviceDIYArray(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        deviceList = sceneGroupDIYArray(group.id)
    }
    return deviceList
}
// current selected effect ble index value
fun currentEffectBleSet(): Int {
    // Group over device; 0 when nothing is selected.
    var index = 0
    val device = curElkDevice
    if (device != null) {
        index = device.effectBleSet
    }
    val group = curELKDeviceGroup
    if (group != null) {
        index = group.effectBleSet
    }
    return index
}

// current mic phone brightness
fun currentPhoneMicBrightness(): Float {
    // Stored as a Double and returned as a Float, with 1.0 when nothing is selected. The phone
    // sensitivity and device-mic readers below work the same way.
    var bts = 1.0
    val device = curElkDevice
    if (device != null) {
        bts = device.phoneMicBrightness
    }
    val group = curELKDeviceGroup
    if (group != null) {
        bts = group.phoneMicBrightness
    }
    return bts.toFloat()
}

// update current phone mic brightness
fun updateCurrentPhoneMicBrightness(bts: Float) {
    val device = curElkDevice
    if (device != null) {
        if (bts == 1f) {
            device.phoneMicBrightness = bts.toDouble()
            device.setToDefault(ELKDevice::phoneMicBrightness.name)
        } else {
            device.phoneMicBrightness = bts.toDouble()
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (bts == 1f) {
            group.phoneMicBrightness = bts.toDouble()
            group.setToDefault(ELKDeviceGroup::phoneMicBrightness.name)
        } else {
            group.phoneMicBrightness = bts.toDouble()
        }
        group.update(group.id)
    }
}

// current phone mic sensitivity
fun currentPhoneMicSensitivity(): Float {
    var sensitivity = 1.0
    val device = curElkDevice
    if (device != null) {
        sensitivity = device.phoneMicSensitivity
    }
    val group = curELKDeviceGroup
    if (group != null) {
        sensitivity = group.phoneMicSensitivity
    }
    return sensitivity.toFloat()
}

// update current phone mic sensitivity
fun updateCurrentPhoneMicSensitivity(sensitivity: Float) {
    val device = curElkDevice
    if (device != null) {
        if (sensitivity == 1f) {
            device.phoneMicSensitivity = sensitivity.toDouble()
            device.setToDefault(ELKDevice::phoneMicSensitivity.name)
        } else {
            device.phoneMicSensitivity = sensitivity.toDouble()
        }
        device.update(device.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (sensitivity == 1f) {
            group.phoneMicSensitivity = sensitivity.toDouble()
            group.setToDefault(ELKDeviceGroup::phoneMicSensitivity.name)
        } else {
            group.phoneMicSensitivity = sensitivity.toDouble()
        }
        group.update(group.id)
    }
}

// current device Mic Bright
fun currentDeviceMicBrightness(): Float {
    var bts = 1.0
    val device = curElkDevice
    if (device != null) {
        bts = device.deviceMicBrightness
    }
    val group = curELKDeviceGroup
    if (group != null) {
        bts = group.deviceMicBrightness
    }
    return bts.toFloat()
}

// Helpers that read and write the settings, effects, carousels and colour lists
// of the currently selected device and device group; a selected group's values
// take precedence over the device's when reading.

fun updateCurrentDeviceMicBrightness(bts: Float) {
    curElkDevice?.apply {
        if (bts == 1f) {
            deviceMicBrightness = bts.toDouble()
            setToDefault("deviceMicBrightness")
        } else
            deviceMicBrightness = bts.toDouble()
        update(id)
    }
    curELKDeviceGroup?.apply {
        if (bts == 1f) {
            deviceMicBrightness = bts.toDouble()
            setToDefault("deviceMicBrightness")
        } else
            deviceMicBrightness = bts.toDouble()
        update(id)
    }
}

fun currentDeviceMicSensitivity(): Float {
    // Takes the device's value first, overwritten by the group's when a group is selected; 1f when
    // neither is.
    var sensitivity = curElkDevice?.deviceMicSensitivity?.toFloat() ?: 1f
    sensitivity = curELKDeviceGroup?.deviceMicSensitivity?.toFloat() ?: sensitivity
    return sensitivity
}

fun updateCurrentDeviceMicSensitivity(sensitivity: Float) {
    curElkDevice?.apply {
        if (sensitivity == 1f) {
            deviceMicSensitivity = sensitivity.toDouble()
            setToDefault("deviceMicSensitivity")
        } else
            deviceMicSensitivity = sensitivity.toDouble()
        update(id)
    }
    curELKDeviceGroup?.apply {
        if (sensitivity == 1f) {
            deviceMicSensitivity = sensitivity.toDouble()
            setToDefault("deviceMicSensitivity")
        } else
            deviceMicSensitivity = sensitivity.toDouble()
        update(id)
    }
}

/**
 * Group over device; 100 when neither is selected.
 */
fun currentTLPSpeed(): Int {
    var spd = curElkDevice?.effectSpeed ?: 100
    spd = curELKDeviceGroup?.effectSpeed ?: spd
    return spd
}

fun updateCurrentTLPSpeed(spd: Int) {
    curElkDevice?.apply {
        // update() skips fields holding their default 100, so 100 has to be written through setToDefault.
        if (spd != 100) {
            effectSpeed = spd
        } else {
            effectSpeed = spd
            setToDefault("effectSpeed")
        }
        // The device is written with save() while the group below uses update(id).
        save()
    }
    curELKDeviceGroup?.apply {
        if (spd != 100) {
            effectSpeed = spd
        } else {
            effectSpeed = spd
            setToDefault("effectSpeed")
        }
        update(id)
    }
}

/**
 * A set value of 0 goes through setToDefault.
 */
fun updateCurrentEffectBleSet(set: Int) {
    curElkDevice?.apply {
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
 * The group's DIY effects replace the device's; empty when nothing is selected.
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
 * The return inside apply leaves the function. With both selected, only the device gets the effect
 * and its result is returned; -1 means nothing was selected.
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
    // Takes the largest stored index and adds one for each selected record. E.g. a device with
    // indices 0 and 3 gives 4; if a group with index 2 is also selected, 4 stays the maximum and
    // the result is 5. A selection with no timers gives 1, and no selection gives 0.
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

/**
 * The group branch passes the whole list to addGroupDIYEffect; both selected records receive the
 * list.
 */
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

/**
 * Carousel indices are renumbered from the removed carousel's id before that carousel is removed,
 * for the device and the group alike.
 */
fun currentRemoveEffectCarousel(effectCarousel: ELKEffectCarousel) {
    curElkDevice?.apply {
        updateDeviceAllCarouselEffectIndex(id, effectCarousel.id)
        removeDeviceCarouselEffect(this, effectCarousel)
    }
    curELKDeviceGroup?.apply {
        updateGroupAllCarouselEffectIndex(id, effectCarousel.id)
        removeGroupCarouselEffect(this, effectCarousel)
    }
}

/**
 * Moves a carousel from fromIndex to toIndex in each selected record.
 */
fun currentUpdateEffectCarouselIndex(fromIndex: Int, toIndex: Int) {
    curElkDevice?.apply {
        updateDeviceCarouselEffectIndex(id, fromIndex, toIndex)
    }
    curELKDeviceGroup?.apply {
        updateGroupCarouselEffectIndex(id, fromIndex, toIndex)
    }
}

/**
 * The default eave colours are returned only when nothing is selected; a selected record with an
 * empty colour list yields an empty list.
 */
fun curEaveColorList(): List<Int> {
    var colorList = DefaultEaveColorList.toMutableList()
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
    // Each Int becomes one ELKEffectColorAndBrightness with only its colour given.
    val eaveColorAndBrightnessList = list.map {
        ELKEffectColorAndBrightness(color = it)
    }.toMutableList()
    curElkDevice?.apply {
        // Old rows are removed through the LitePal association column, elkdevice_id here and
        // elkdevicegroup_id for groups, before the in-memory list is replaced.
        LitePal.deleteAll(
            ELKEffectColorAndBrightness::class.java,
            "elkdevice_id = ?",
            id.toString()
        )
        effectColorAndBrightness.clear()
        effectColorAndBrightness.addAll(eaveColorAndBrightnessList)
        // The new rows are saved first and the owner is saved afterwards, which stores the link
        // from each row to the device.
        effectColorAndBrightness.saveAll()
        save()
    }
    curELKDeviceGroup?.apply {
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
 * Group over device; empty when nothing is selected.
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

// Current device and group state: reading and updating their settings, adding and
// removing scene data, looking up devices, and removing devices and groups.

fun currentEffectCarouseEnter(): Boolean {
    // A selected group's flag replaces the device's; false when nothing is selected.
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
    // 15 nodes when no device is selected; a group computes its count with getDiyNodeCount().
    var count = curElkDevice?.diyNodeCount ?: 15
    curELKDeviceGroup?.run {
        count = getDiyNodeCount()
    }

    return count
}

/**
 * 0 when no device is selected; a group uses getTotalNodeCount().
 */
fun currentDIYTotalNodeCount(): Int {
    var count = curElkDevice?.totalNodeCount ?: 0
    curELKDeviceGroup?.run {
        count = getTotalNodeCount()
    }
    return count
}

/**
 * Only records whose addressId equals the address change: the current device, and any member
 * returned by deviceArray for the group. No save or update call follows in this function.
 */
fun updateCurrentDIYNodeCount(address: String, nodeCount: Int) {
    curElkDevice?.let {
        if (address == it.addressId) {
            it.diyNodeCount = nodeCount
        }
    }
    curELKDeviceGroup?.run {
        deviceArray(this).forEach { device ->
            if (device.addressId == address) {
                device.diyNodeCount = nodeCount
            }
        }
    }
}

/**
 * Same address matching as updateCurrentDIYNodeCount, applied to the total count.
 */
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
    // Group over device; false when nothing is selected.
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

/**
 * A delay of 0 goes through setToDefault; other values are stored directly.
 */
fun updateCurrentHumanSensorDelay(delay: Int) {
    curElkDevice?.let {
        if (delay == 0) {
            it.humanSensorDelay = delay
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
    // Removes the scene from the device and from the group when both are selected.
    curElkDevice?.let {
        removeSceneDIY(it, sceneDIY)
    }
    curELKDeviceGroup?.run { removeSceneDIY(this, sceneDIY) }

}

//添加DIY场景
fun currentAddSceneDIY(ledSceneDIY: LEDSceneDIY) {
    // Adds the scene to each selected record, so with both selected it is stored twice.
    curElkDevice?.let {
        addSceneDIY(it, ledSceneDIY)

    }
    curELKDeviceGroup?.run { addSceneDIY(this, ledSceneDIY) }

}

/**
 * The id is looked up as a group first. A found group gives its member addresses, and the device
 * lookup is skipped even when the group has no members, because the let result is non-null. Only
 * when no group has this id is it looked up as a device.
 */
fun deviceIDArrayFor(id: Long): List<String> {
    val list = mutableListOf<String>()
    findGroup(id)?.let {
        it.devices.forEach { device ->
            list.add(device.addressId)
        }
    } ?: findDevice(id)?.let {
        list.add(it.addressId)
    }
    return list
}


/**
 * Returns -1 unless exactly one device has this address; two devices with the same address also
 * give -1.
 */
fun String.idFromAddress(): Long {
    val address = this
    val list = findDeviceForAddress(address)
    return if (list.isNotEmpty() && list.size == 1) {
        list[0].id
    } else {
        -1
    }
}

/**
 * Returns "" when no device has this id.
 */
fun Long.addressFromId(): String {
    val id = this
    return findDevice(id)?.addressId ?: ""
}

/**
 * Same rule as idFromAddress, matching on the UUID: exactly one match gives its id, otherwise -1.
 */
fun String.idFromUUID(): Long {
    val uuid = this
    val list = findDevice(uuid)
    return if (list.isNotEmpty() && list.size == 1) {
        list[0].id
    } else {
        -1
    }
}

/**
 * Group member addresses come first and the device's address last, so with both selected the list
 * holds all of them.
 */
fun currentDeviceAddress(): List<String> {
    val list = mutableListOf<String>()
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
    // Replaces the member list in memory and saves the group to store the new membership.
    curELKDeviceGroup?.run {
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

/**
 * The path is chosen by currentIsBroadcast, which for a group depends on its last member's type.
 */
fun removeCurrent(context: Context, complete: (success: Boolean) -> Unit) {
    if (currentIsBroadcast()) {
        removeCurrentBroadcast(context, complete)
    } else {
        removeCurrentNormal(complete)
    }
}

/**
 * The device's connection is cancelled, its id removed from the connect settings and its name or
 * address put on the break-search list. Only then is the record deleted and the selection cleared.
 * complete(true) is called in every case.
 */
fun removeCurrentNormal(complete: (success: Boolean) -> Unit) {
    curElkDevice?.let {
        BleTDManager.cancelConnect(it.addressId)
        settingRemoveConnectID(it.addressId)
        // Two-broadcast devices are listed by original name, all others by address.
        if (LPHelper.isTwoBroadcastDevice(it.originalName)) {
            BleTDManager.addBreakSearchList(it.originalName)
        } else {
            BleTDManager.addBreakSearchList(it.addressId)
        }

        deleteDevice(it.id)
        curElkDevice = null
    }

    curELKDeviceGroup?.let {
        deleteGroup(it.id)
        curELKDeviceGroup = null
    }

    complete(true)
}

/**
 * complete may be called more than once when both a device and a group are selected.
 */
fun removeCurrentBroadcast(context: Context, complete: (success: Boolean) -> Unit) {
    curElkDevice?.let { device ->
        if (currentIsOnline()) {
            // When online, BulbBroadcast is asked to remove the device from the groups that
            // groupArrayContainingDevice finds. On success complete(true) runs with no local
            // deletion in this function.
            BulbBroadcast.removeGroupForGroupArray(groupArrayContainingDevice(device), device) {
                if (it) {
                    complete(true)
                } else {
                    // On failure, two callbacks are handed to the dialog: the first only
                    // completes, the second unbinds the bulb by MAC and tid, deletes the record
                    // and completes.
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
            // Offline devices are unbound and deleted at once. complete runs before curElkDevice
            // is cleared, so the callback still sees the removed device as current.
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
        // A group with members shows a wait dialog and sends the remove request; an empty group is
        // only deleted locally.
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

/**
 * The group record is deleted and the selection cleared after removeGroup returns, not inside its
 * callback; complete(true) is called from that callback.
 */
fun removeBroadcast(complete: (success: Boolean) -> Unit, group: ELKDeviceGroup) {
    BulbBroadcast.removeGroup(HexUtils.hexStringToBytes(group.gid)) {
        complete(true)
    }

    deleteGroup(group.id)
    curELKDeviceGroup = null
}


/**
 * Members are matched by uuid, and the break stops after the first hit, so each group is added at
 * most once.
 */
fun groupArrayContainingDevice(elkDevice: ELKDevice): List<ELKDeviceGroup> {
    val list = mutableListOf<ELKDeviceGroup>()
    findBulbDeviceGroupArray().apply {
        if (isNotEmpty()) {
            forEach { group ->
                for (device in deviceArray(group)) {
                    if (device.uuid == elkDevice.uuid) {
                        list.add(group)
                        break
                    }
                }
            }
        }

    }

    return list
}

/**
 * Group's uuid over the device's; "" when nothing is selected.
 */
fun currentOPIDFromUUID(): String {
    var targetDeviceId = curElkDevice?.uuid ?: ""
    curELKDeviceGroup?.let {
        targetDeviceId = it.uuid
    }
    return targetDeviceId
}


/**
 * A case-sensitive prefix test on the advertised name.
 */
fun isSupportedBroadcastDeviceName(name: String): Boolean {
    return name.startsWith("EL#") // LED Lamp Pro广播设备 -> 配对
}


//判断当前设备是否存在，true表示不存在，false表示存在
fun hasCurDevice(
    device: BleDevice,
    devices: List<BlePackagingDevice>
): Boolean {

    // Returns true when no entry matches and false when one does. Two-broadcast names match
    // through isSameNameBroadcastDevice, others by BLE address.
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

/**
 * Unlike hasCurDevice and findDevice, other devices are matched here by BLE name, not address; the
 * result is the first match or null.
 */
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
        devices.find { bleDevice ->
            bleDevice.bleDevice.bleName == device.bleName
        }
    }
}

/**
 * Returns the first entry with the same BLE address, or null.
 */
fun findDevice(device: BleDevice, devices: List<BlePackagingDevice>): BlePackagingDevice? {
    devices.forEach {
        if (device.bleAddress == it.bleDevice.bleAddress) {
            return it
        }
    }
    return null
}

@Synchronized
fun isHasAddedDevice(device: BlePackagingDevice): Boolean = LitePal.where(
    "addressId = ?", device.bleDevice.bleAddress
).find(ELKDevice::class.java).isEmpty()

/**
 * Returns true when no stored device has the fixed address string.
 */
@Synchronized
fun isHasAddedBroadcast(): Boolean = LitePal.where(
    "addressId = ?", "90B1F4D2-6C0E-43D6-BA91-A8BBBC9375AA"
).find(ELKDevice::class.java).isEmpty()

@Synchronized
fun isHasAddedTwoBroadcast(bleDevice: BleDevice): Boolean {
    val scanRecord = bleDevice.scanRecord
    // The IDs are bytes 5, 6 and 7 of the manufacturer data for id 48793, masked to 0..255; the
    // data must be at least eight bytes long.
    val scanResult = scanRecord.getManufacturerSpecificData(48793)
    scanResult?.let {
        val familyID = (it[5].toInt() and 0xFF)
        val roomID = (it[6].toInt() and 0xFF)
        val groupID = (it[7].toInt() and 0xFF)

        // True when no stored device has this original name together with the same three IDs.
        return LitePal.where(
            "originalName = ? and broadcastFamilyID = ? and broadcastRoomID = ? and broadcastGroupID = ?",
            bleDevice.bleName,
            familyID.toString(),
            roomID.toString(),
            groupID.toString()
        ).find(ELKDevice::class.java).isEmpty()
    }
    // A scan record without that manufacturer data gives false.
    return false
}

/**
 * 添加新的灯泡到数据库内
 * @param device 需要添加的设备
 */
@Synchronized
fun addNewDevice(device: BlePackagingDevice, deviceName: String = ""): Boolean {
    // Names that are null, empty or start with "ELKP" are refused with false, and nothing is
    // stored.
    val bleDevice = device.bleDevice
    val originName = bleDevice.bleName
    if (originName.isNullOrEmpty()) {
        return false
    }

    if (originName.startsWith("ELKP")) {
        return false
    }
    //双广播，保存广播数据
    var familyID = -1
    var roomID = -1
    var groupID = -1

    var scanResult: ByteArray? = null
    // Manufacturer data is read only for two-broadcast names; every other device keeps -1 for all
    // three IDs.
    if (LPHelper.isTwoBroadcastDevice(bleDevice.bleName)) {
        val scanRecord = bleDevice.scanRecord
        scanResult = scanRecord.getManufacturerSpecificData(48793)
    }

    if (originName.isNullOrEmpty() || scanResult == null) {
        familyID = -1
        roomID = -1
        groupID = -1
    } else {
        // Masking undoes the sign of Kotlin bytes, e.g. a byte of -56 becomes 200.
        familyID = (scanResult[5].toInt() and 0xFF)
        roomID = (scanResult[6].toInt() and 0xFF)
        groupID = (scanResult[7].toInt() and 0xFF)
    }

    val newDevice = ELKDevice()
    newDevice.originalName = bleDevice.bleName
    // An empty deviceName falls back to the BLE name.
    newDevice.name = deviceName.ifEmpty { bleDevice.bleName }
    newDevice.addressId = device.address
    newDevice.uuid = device.uuid
    newDevice.isOn = true
    newDevice.type = LPHelper.deviceTypeWithName(bleDevice.bleName)
    // WAY1 devices get an empty line sequence, all other types "RGB".
    newDevice.lineSequence = if (newDevice.type == BleDeviceType.WAY1.value) "" else "RGB"
    newDevice.isHasMicrophone = LPHelper.isSupportedMic(device.bleDevice.bleName)
    newDevice.isHasSceneDIY = LPHelper.isSupportedScenesDIY(device.bleDevice.bleName)
    newDevice.isHasBuiltInScene = LPHelper.isSupportedBuiltInScene(device.bleDevice.bleName)
    newDevice.broadcastFamilyID = familyID
    newDevice.broadcastRoomID = roomID
    newDevice.broadcastGroupID = groupID
    newDevice.wyValue =
        LPDeviceDefaultHelper.getDefaultWyValue(bleDevice.bleName)//初始化不同设备不同值白光
    // The default timers, TV-light points, eave colours and colourful-lamp data are attached
    // before the final save, whose result is returned.
    addDefaultTimerForDevice(newDevice)
    addDefaultForTvLight(newDevice)
    addDefaultForEave(newDevice)
    if (AppConstant.BleDeviceType.fromValue(newDevice.type).isColorfulSyncLamp()) {
        addDefaultModeDataForColorfulSyncLampDevice(newDevice)
    }
    return newDevice.save()
}

/**
 * Builds a device the same way as addNewDevice but from the given values, with a random UUID and
 * no broadcast IDs; the save result is discarded.
 */
fun addVirtualTestDevice(deviceName: String, setName: String, setAddressId: String, setType: Int) {
    val device = ELKDevice()
    device.originalName = deviceName
    device.name = setName.ifEmpty { deviceName }
    device.addressId = setAddressId
    device.uuid = UUID.randomUUID().toString()
    device.isOn = true
    device.type = setType
    device.lineSequence = if (device.type == BleDeviceType.WAY1.value) "" else "RGB"
    device.isHasMicrophone = LPHelper.isSupportedMic(deviceName)
    device.isHasSceneDIY = LPHelper.isSupportedScenesDIY(deviceName)
    device.isHasBuiltInScene = LPHelper.isSupportedBuiltInScene(deviceName)
    device.wyValue = LPDeviceDefaultHelper.getDefaultWyValue(deviceName)//初始化不同设备不同值白光

    addDefaultTimerForDevice(device)
    addDefaultForTvLight(device)
    addDefaultForEave(device)
    if (AppConstant.BleDeviceType.fromValue(device.type).isColorfulSyncLamp()) {
        addDefaultModeDataForColorfulSyncLampDevice(device)
    }
    device.save()

}

/**
 * 剧灯默认单点
 */
fun addDefaultForTvLight(elkDevice: ELKDevice) {
    // Only TV_LIGHT devices change: one point value of 5 is added per tvPassage count (a count of
    // 3 gives 5, 5, 5), and the device is saved.
    if (elkDevice.type == BleDeviceType.TV_LIGHT.value) {
        for (i in 0 until elkDevice.tvPassage) {
            elkDevice.tvPointList.add(5)
        }
        elkDevice.save()
    }
}

fun addDefaultForEave(elkDevice: ELKDevice? = null, elkDeviceGroup: ELKDeviceGroup? = null) {
    // Either argument may be null. Each non-null one of type EAVE gets one colour entry per
    // DefaultEaveColorList item, sensitivities of 0.5 and speed 100, and is then saved.
    elkDevice?.let {
        if (it.type == BleDeviceType.EAVE.value) {
            val detailList = ArrayList<ELKEffectColorAndBrightness>()
            val defaultList = DefaultEaveColorList
            for (color in defaultList) {
                val bright = ELKEffectColorAndBrightness(
                    color = color
                )
                detailList.add(bright)
            }
            // The colour rows are saved before the owner so the owner's save can link them.
            it.effectColorAndBrightness.addAll(detailList)
            it.effectColorAndBrightness.saveAll()
            it.phoneMicSensitivity = 0.5
            it.deviceMicSensitivity = 0.5
            it.speed = 100
            it.save()
        }
    }
    elkDeviceGroup?.let {
        if (it.type == BleDeviceType.EAVE.value) {
            val detailList = ArrayList<ELKEffectColorAndBrightness>()
            val defaultList = DefaultEaveColorList
            for (color in defaultList) {
                val bright = ELKEffectColorAndBrightness(
                    color = color
                )
                detailList.add(bright)
            }
            it.effectColorAndBrightness.addAll(detailList)
            it.effectColorAndBrightness.saveAll()
            it.phoneMicSensitivity = 0.5
            it.deviceMicSensitivity = 0.5
            it.speed = 100
            it.save()
        }
    }
}

/**
 * 彩光灯设置默认的数据指令
 */
fun addDefaultModeDataForColorfulSyncLampDevice(device: ELKDevice) {
    //SCF的默认数据
    val ledSCF = BooleanArray(7) { index: Int -> true }
    //异步的默认数据
    val ledAsynchronous = BooleanArray(8) { index: Int -> index > 0 }
    // ledSCF holds seven true values; ledAsynchronous is false at index 0 and true at 1 to 7. The
    // strings are filled as hex but not saved here; addNewDevice and addVirtualTestDevice save
    // afterwards.
    device.cslAsynchronousJumpData = LPColorfulSyncLampHelper.cslAsynchronousJumpData(10).toHexString(false)
    device.cslAsynchronousSlowFlashData = LPColorfulSyncLampHelper.cslAsynchronousSlowFlashData(10, 10).toHexString(false)

    device.cslSynchronizedColorfulSlowFlashData = LPColorfulSyncLampHelper.cslSynchronizedColorfulSlowFlashData(50, 10).toHexString(false)
    device.cslSynchronizedColorfulJumpData = LPColorfulSyncLampHelper.cslSynchronizedColorfulJumpData(20, ledSCF).toHexString(false)
    device.cslSynchronizedColorfulFlashingData = LPColorfulSyncLampHelper.cslSynchronizedColorfulFlashingData(50, 50, ledSCF).toHexString(false)
    device.cslSynchronizedColorfulFadingAndFadingData =
        LPColorfulSyncLampHelper.cslSynchronizedColorfulFadingAndFadingData(2, 10, ledSCF).toHexString(false)

    device.cslAutomaticCycleData = LPColorfulSyncLampHelper.cslAutomaticCycleData(10, BooleanArray(9) { true }).toHexString(false)
    device.cslWaveData = LPColorfulSyncLampHelper.cslWaveData(40, 20, ledSCF).toHexString(false)
    device.cslStrobeData = LPColorfulSyncLampHelper.cslStrobeEightColorsData(0, ledAsynchronous, 1, 5).toHexString(false)
    device.cslFlashAgainstData = LPColorfulSyncLampHelper.cslFlashAgainstData(1, 10).toHexString(false)
    device.cslSetMultiColorData = LPColorfulSyncLampHelper.cslSetMultiColorData(0, 1, 2, 3, 4, 5).toHexString(false)
    device.cslMoveColorData = LPColorfulSyncLampHelper.cslMoveColorData(true, 1).toHexString(false)
}

/**
 * 添加广播设备到数据库内
 */
fun addNewBroadcastDevice(
    tid: ByteArray,
    macAddress: ByteArray,
    type: Int,
    name: String,
    originalName: String,
    isHasMicrophone: Boolean,
    protocolVersion: ByteArray,
    softwareVersion: ByteArray
) {
    // addressId and macAddress both hold the MAC as hex; the UUID is random and the record is
    // saved at once.
    val device = ELKDevice()
    device.originalName = originalName
    device.name = name
    device.uuid = UUID.randomUUID().toString()
    device.type = type
    device.isOn = true
    device.tid = tid.toHexString(false)
    device.addressId = macAddress.toHexString(false)
    device.macAddress = macAddress.toHexString(false)
    device.isHasMicrophone = isHasMicrophone
    device.protocolVersion = protocolVersion.toHexString(false)
    device.softwareVersion = softwareVersion.toHexString(false)
    device.save()
}

/**
 * 保存广播群组到数据库内
 */
fun saveAddBroadcastDeviceGroup(gid: ByteArray, name: String): ELKDeviceGroup {
    // Returns the saved group so the caller can use its id; the uuid is random and the gid is
    // stored as hex.
    val group = ELKDeviceGroup()
    group.gid = gid.toHexString(false)
    group.uuid = UUID.randomUUID().toString()
    group.name = name
    group.save()
    return group
}

/**
 * 数据库内是否已有该tid的设备
 */
fun hasBulbDeviceTidWith(tid: ByteArray): Boolean {
    // True when any stored device has this tid.
    val devices = findDeviceTidWith(tid.toHexString(false))
    return devices.isNotEmpty()
}

/**
 * 当前设备或当前群组内的设备是否包含该地址
 */
fun containCurrentDeviceOrGroup(address: String): Boolean {
    // True when the current device, or any member of the current group, has this addressId; false
    // when nothing is selected.
    var hasContain = false
    getCurElkDevice()?.let {
        if (it.addressId.equals(address)) {
            hasContain = true
        }
    }
    getCurELKDeviceGroup()?.let {
        for (device in it.devices) {
            if (device.addressId.equals(address)) {
                hasContain = true
            }
        }
    }
    return hasContain
}

// Reads and writes the colour and effect data fields of the current device and the
// current group. When both exist, the group's value is the one returned.

// A value of -1 resets the stored colour to its default.
fun updateCurrentColor(newColor:Int){
    curElkDevice?.apply {
        if(newColor != -1) {
            color = newColor
        }else{
            color = newColor
            setToDefault("color")
        }
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        if(newColor != -1) {
            color = newColor
        }else{
            color = newColor
            setToDefault("color")
        }
        this.update(id.toLong())
    }
}

/**
 * Group over device; 0 when nothing is selected. The readers for color1 to color4 follow the same
 * rule.
 */
fun currentColor(): Int {
    var clr = 0
    curElkDevice?.apply {
        clr = this.color
    }
    curELKDeviceGroup?.apply {
        clr = this.color
    }
    return clr
}

/**
 * For color1 to color4 the reset value is 0, while updateCurrentColor above uses -1.
 */
fun updateCurrentColor1(newColor:Int){
    curElkDevice?.apply {
        if(newColor != 0) {
            color1 = newColor
        }else{
            color1 = newColor
            setToDefault("color1")
        }
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        if(newColor != 0) {
            color1 = newColor
        }else{
            color1 = newColor
            setToDefault("color1")
        }
        this.update(id.toLong())
    }
}

fun currentColor1(): Int {
    var clr = 0
    curElkDevice?.apply {
        clr = this.color1
    }
    curELKDeviceGroup?.apply {
        clr = this.color1
    }
    return clr
}

fun updateCurrentColor2(newColor:Int){
    curElkDevice?.apply {
        if(newColor != 0) {
            color2 = newColor
        }else{
            color2 = newColor
            setToDefault("color2")
        }
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        if(newColor != 0) {
            color2 = newColor
        }else{
            color2 = newColor
            setToDefault("color2")
        }
        this.update(id.toLong())
    }
}

fun currentColor2(): Int {
    var clr = 0
    curElkDevice?.apply {
        clr = this.color2
    }
    curELKDeviceGroup?.apply {
        clr = this.color2
    }
    return clr
}

fun updateCurrentColor3(newColor:Int){
    curElkDevice?.apply {
        if(newColor != 0) {
            color3 = newColor
        }else{
            color3 = newColor
            setToDefault("color3")
        }
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        if(newColor != 0) {
            color3 = newColor
        }else{
            color3 = newColor
            setToDefault("color3")
        }
        this.update(id.toLong())
    }
}

fun currentColor3(): Int {
    var clr = 0
    curElkDevice?.apply {
        clr = this.color3
    }
    curELKDeviceGroup?.apply {
        clr = this.color3
    }
    return clr
}

fun currentColor4(): Int {
    var clr = 0
    curElkDevice?.apply {
        clr = this.color4
    }
    curELKDeviceGroup?.apply {
        clr = this.color4
    }
    return clr
}

fun updateCurrentColor4(newColor:Int){
    curElkDevice?.apply {
        if(newColor != 0) {
            color4 = newColor
        }else{
            color4 = newColor
            setToDefault("color4")
        }
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        if(newColor != 0) {
            color4 = newColor
        }else{
            color4 = newColor
            setToDefault("color4")
        }
        this.update(id.toLong())
    }
}

/**
 * Each stored hex string is turned back into bytes. The group's replaces the device's, and null is
 * returned when nothing is selected; the other Csl readers follow the same pattern.
 */
fun currentCslAsynchronousJumpData(): ByteArray? {
    var data:ByteArray ?= null
    curElkDevice?.apply {
        data = HexUtils.hexStringToBytes(this.cslAsynchronousJumpData)
    }
    curELKDeviceGroup?.apply {
        data = HexUtils.hexStringToBytes(this.cslAsynchronousJumpData)
    }
    return data
}

/**
 * The bytes are stored as a hex string on both selected records.
 */
fun updateCurrentCslAsynchronousJumpData(data:ByteArray){
    curElkDevice?.apply {
        cslAsynchronousJumpData = data.toHexString(false)
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        cslAsynchronousJumpData = data.toHexString(false)
        this.update(id.toLong())
    }
}

fun currentCslAsynchronousSlowFlashData(): ByteArray? {
    var data:ByteArray ?= null
    curElkDevice?.apply {
        data = HexUtils.hexStringToBytes(this.cslAsynchronousSlowFlashData)
    }
    curELKDeviceGroup?.apply {
        data = HexUtils.hexStringToBytes(this.cslAsynchronousSlowFlashData)
    }
    return data
}

fun updateCurrentCslAsynchronousSlowFlashData(data:ByteArray){
    curElkDevice?.apply {
        cslAsynchronousSlowFlashData = data.toHexString(false)
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        cslAsynchronousSlowFlashData = data.toHexString(false)
        this.update(id.toLong())
    }
}

fun currentCslAutomaticCycleData(): ByteArray? {
    var data:ByteArray ?= null
    curElkDevice?.apply {
        data = HexUtils.hexStringToBytes(this.cslAutomaticCycleData)
    }
    curELKDeviceGroup?.apply {
        data = HexUtils.hexStringToBytes(this.cslAutomaticCycleData)
    }
    return data
}

fun updateCurrentCslAutomaticCycleData(data:ByteArray){
    curElkDevice?.apply {
        cslAutomaticCycleData = data.toHexString(false)
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        cslAutomaticCycleData = data.toHexString(false)
        this.update(id.toLong())
    }
}

fun currentCslFlashAgainstData(): ByteArray? {
    var data:ByteArray ?= null
    curElkDevice?.apply {
        data = HexUtils.hexStringToBytes(this.cslFlashAgainstData)
    }
    curELKDeviceGroup?.apply {
        data = HexUtils.hexStringToBytes(this.cslFlashAgainstData)
    }
    return data
}

fun updateCurrentCslFlashAgainstData(data:ByteArray){
    curElkDevice?.apply {
        cslFlashAgainstData = data.toHexString(false)
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        cslFlashAgainstData = data.toHexString(false)
        this.update(id.toLong())
    }
}

fun currentCslMoveColorData(): ByteArray? {
    var data:ByteArray ?= null
    curElkDevice?.apply {
        data = HexUtils.hexStringToBytes(this.cslMoveColorData)
    }
    curELKDeviceGroup?.apply {
        data = HexUtils.hexStringToBytes(this.cslMoveColorData)
    }
    return data
}

fun updateCurrentCslMoveColorData(data:ByteArray){
    curElkDevice?.apply {
        cslMoveColorData = data.toHexString(false)
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        cslMoveColorData = data.toHexString(false)
        this.update(id.toLong())
    }
}

fun currentCslSetMultiColorData(): ByteArray? {
    var data:ByteArray ?= null
    curElkDevice?.apply {
        data = HexUtils.hexStringToBytes(this.cslSetMultiColorData)
    }
    curELKDeviceGroup?.apply {
        data = HexUtils.hexStringToBytes(this.cslSetMultiColorData)
    }
    return data
}

fun updateCurrentCslSetMultiColorData(data:ByteArray){
    curElkDevice?.apply {
        cslSetMultiColorData = data.toHexString(false)
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        cslSetMultiColorData = data.toHexString(false)
        this.update(id.toLong())
    }
}

fun currentCslStrobeData(): ByteArray? {
    var data:ByteArray ?= null
    curElkDevice?.apply {
        data = HexUtils.hexStringToBytes(this.cslStrobeData)
    }
    curELKDeviceGroup?.apply {
        data = HexUtils.hexStringToBytes(this.cslStrobeData)
    }
    return data
}

fun updateCurrentCslStrobeData(data:ByteArray){
    curElkDevice?.apply {
        cslStrobeData = data.toHexString(false)
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        cslStrobeData = data.toHexString(false)
        this.update(id.toLong())
    }
}

fun currentCslSynchronizedColorfulFadingAndFadingData(): ByteArray? {
    var data:ByteArray ?= null
    curElkDevice?.apply {
        data = HexUtils.hexStringToBytes(this.cslSynchronizedColorfulFadingAndFadingData)
    }
    curELKDeviceGroup?.apply {
        data = HexUtils.hexStringToBytes(this.cslSynchronizedColorfulFadingAndFadingData)
    }
    return data
}

fun updateCurrentCslSynchronizedColorfulFadingAndFadingData(data:ByteArray){
    curElkDevice?.apply {
        cslSynchronizedColorfulFadingAndFadingData = data.toHexString(false)
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        cslSynchronizedColorfulFadingAndFadingData = data.toHexString(false)
        this.update(id.toLong())
    }
}

fun currentCslSynchronizedColorfulFlashingData(): ByteArray? {
    var data:ByteArray ?= null
    curElkDevice?.apply {
        data = HexUtils.hexStringToBytes(this.cslSynchronizedColorfulFlashingData)
    }
    curELKDeviceGroup?.apply {
        data = HexUtils.hexStringToBytes(this.cslSynchronizedColorfulFlashingData)
    }
    return data
}

fun updateCurrentCslSynchronizedColorfulFlashingData(data:ByteArray){
    curElkDevice?.apply {
        cslSynchronizedColorfulFlashingData = data.toHexString(false)
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        cslSynchronizedColorfulFlashingData = data.toHexString(false)
        this.update(id.toLong())
    }
}

fun currentCslSynchronizedColorfulJumpData(): ByteArray? {
    var data:ByteArray ?= null
    curElkDevice?.apply {
        data = HexUtils.hexStringToBytes(this.cslSynchronizedColorfulJumpData)
    }
    curELKDeviceGroup?.apply {
        data = HexUtils.hexStringToBytes(this.cslSynchronizedColorfulJumpData)
    }
    return data
}

// Top-level BLE helpers for the current device and group settings: reading and writing their
// colour, wave, menu, mode, mirror and DIY data, plus the curtain-lamp linked DIY data and small
// byte helpers. Where both a current device and a current group exist, reads prefer the group.

private var clLinkedDiyData: MutableMap<AppConstant.CurtainLampLinkedType, CLLinkedDiyModel>? = null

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
 * hexStringToBytes runs for the device even when a group is selected, but in that case the group's
 * bytes are returned.
 */
fun currentCslSynchronizedColorfulSlowFlashData(): ByteArray? {
    val deviceBytes = curElkDevice?.let {
        HexUtils.hexStringToBytes(it.cslSynchronizedColorfulSlowFlashData)
    }
    val group = curELKDeviceGroup
    return if (group != null) HexUtils.hexStringToBytes(group.cslSynchronizedColorfulSlowFlashData) else deviceBytes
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
    val deviceBytes = curElkDevice?.let {
        HexUtils.hexStringToBytes(it.cslWaveData)
    }
    val group = curELKDeviceGroup
    return if (group != null) HexUtils.hexStringToBytes(group.cslWaveData) else deviceBytes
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

/**
 * Group over device; 0 when nothing is selected.
 */
fun currentMenuType(): Int {
    val type = curElkDevice?.menuType ?: 0
    return curELKDeviceGroup?.menuType ?: type
}

/**
 * Type 0 goes through setToDefault.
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
 * Returns -1 when nothing is selected. The writer below stores workMode without any setToDefault
 * branch.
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

/**
 * -1 is the value routed through setToDefault; other values are stored directly.
 */
fun updateCurrentMirrorImage(mirror: Int) {
    curElkDevice?.apply {
        if(mirror != -1)
            mirrorImage = mirror
        else{
            mirrorImage = mirror
            setToDefault("mirrorImage")
        }
        update(id)
    }
    curELKDeviceGroup?.apply {
        if(mirror != -1)
            mirrorImage = mirror
        else{
            mirrorImage = mirror
            setToDefault("mirrorImage")
        }
        update(id)
    }
}

/**
 * The group's JSON wins; null when nothing is selected.
 */
val staticDiyData: String?
    get() {
        val deviceJson = curElkDevice?.staticDiyColorListJson
        val group = curELKDeviceGroup
        return if (group != null) group.staticDiyColorListJson else deviceJson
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
 * Clears by storing an empty string rather than null.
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
        val deviceJson = curElkDevice?.dynamicDiyColorListJson
        val group = curELKDeviceGroup
        return if (group != null) group.dynamicDiyColorListJson else deviceJson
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
    // Only the first group with this gid is checked. It is deleted when acked is null or false,
    // and true is returned only when a deletion happened.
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
 * Returns -1 when no group is selected; devices have no orientation here.
 */
fun currentGroupLinkedOrientation(): Int {
    return curELKDeviceGroup?.clLsOrientation ?: -1
}

/**
 * Does nothing without a group; writes with save().
 */
fun updateGroupLinkedOrientation(orientation: Int) {
    curELKDeviceGroup?.apply {
        this.clLsOrientation = orientation
        save()
    }
}
/**
 * An empty stored string or no group gives an empty list; otherwise the JSON is parsed into
 * CLLinkedDiyModel items.
 */
fun getClLinkedDiyJson():List<CLLinkedDiyModel>{
    return curELKDeviceGroup?.let {
        if (it.clLinkedDiyData2 != ""){
            GsonUtil.jsonToList(it.clLinkedDiyData2, CLLinkedDiyModel::class.java)
        }else null
    } ?: mutableListOf()
}
/**
 * An empty map counts as not loaded, so the JSON is parsed again on each call until the map holds
 * an entry. The map is not tied to a group id, so clearClLinkedDiyData has to run before another
 * group's data is read.
 */
private fun getClLinkedDiyData(): MutableMap<AppConstant.CurtainLampLinkedType, CLLinkedDiyModel> {
    if (clLinkedDiyData == null || clLinkedDiyData!!.isEmpty()) {
        clLinkedDiyData = mutableMapOf()
        synchronized(clLinkedDiyData!!) {
            if (clLinkedDiyData == null || clLinkedDiyData!!.isEmpty()) {
                val json = getClLinkedDiyJson()
                if (json.isNotEmpty()) {
                    json.forEach {
                        // A later model with the same type replaces an earlier one.
                        clLinkedDiyData!![it.type] = it
                    }
                }
            }
        }
    }
    return clLinkedDiyData ?: mutableMapOf()
}
fun clearClLinkedDiyData(){
    // An already empty cache is left as it is; getClLinkedDiyData reloads in that case anyway.
    if (clLinkedDiyData?.isNotEmpty() == true){
        clLinkedDiyData = null
    }
}
fun getClLinkedDiyData(linkedType: AppConstant.CurtainLampLinkedType): CLLinkedDiyModel {
    // A missing type gets an empty model that is put into the cache but not stored until
    // updateClLinkedDiyData runs.
    val data = getClLinkedDiyData()
    return data[linkedType] ?: CLLinkedDiyModel(
        linkedType,
        mutableListOf(),
        mutableListOf()
    ).apply {
        data[linkedType] = this
    }
}

fun updateClLinkedDiyData(data: CLLinkedDiyModel) {
    // The whole cache, not only the passed model, is serialised and stored on the group.
    val cache = getClLinkedDiyData()
    cache[data.type] = data

    val list = mutableListOf<CLLinkedDiyModel>()
    cache.forEach {
        list.add(it.value)
    }
    // Without a selected group nothing is written and save is false, though the cache keeps the
    // new model.
    val save = curELKDeviceGroup?.run {
        clLinkedDiyData2 = GsonUtil.gsonString(list) ?: ""
        return@run save()
    } ?: false
    Log.i("御茶会议", "事务提交成功? $save ")
}

/**
 * The value's low byte, e.g. 26 gives 0x1A and -1 gives 0xFF.
 */
fun Int.toHex(): Byte = toByte()

/**
 * The extension Int.toHex() and this function would both compile to a static toHex(int), so the
 * JvmName gives this one a different JVM name.
 */
@JvmName("toHexOf")
fun toHex(value: Int): Byte = value.toHex()

/**
 * Each Int is cut to its low byte, e.g. byteArrayOfInts(1, 255, 256) gives 1, -1, 0.
 */
fun byteArrayOfInts(vararg ints: Int) = ByteArray(ints.size) { pos -> ints[pos].toByte() }
/**
 * Weekday flags 1 to 7 fill bits 0 to 6 and isEnable fills bit 7. E.g. days 1 and 3 plus isEnable
 * give 0x01 or 0x04 or 0x80 = 0x85, which is 133.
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

/** True when the app shows its dark theme: setting 0 (or none) is dark, 1 light, 2 follows the system. */
fun Context.isAppDarkMode(): Boolean = when (elkSetting?.themeIndex) {
    1 -> false
    2 -> isSystemDarkMode(this)
    else -> true
}

/** The modes collected for the current group, or else the current device, oldest first. */
fun currentCollectModeArray(): List<ELKCollectMode> {
    // The group is checked first and returns at once, so the device's collected modes are read
    // only when no group is selected; rows are found by their LitePal association column.
    curELKDeviceGroup?.let {
        return LitePal.where("elkdevicegroup_id = ?", it.id.toString()).find(ELKCollectMode::class.java)
    }
    curElkDevice?.let {
        return LitePal.where("elkdevice_id = ?", it.id.toString()).find(ELKCollectMode::class.java)
    }
    return emptyList()
}

/** Stores the mode as collected by the current group or device. */
fun currentAddCollectMode(collectMode: ELKCollectMode) {
    // A collected mode belongs to the group when one is selected and to the device otherwise; with
    // neither, both references are null when it is saved.
    collectMode.deviceGroup = curELKDeviceGroup
    collectMode.device = if (curELKDeviceGroup == null) curElkDevice else null
    collectMode.save()
}

/**
 * Avoids the same JVM-signature clash as toHex: the extension would compile to a static
 * currentAddCollectMode(ELKCollectMode).
 */
@JvmName("currentAddCollectModeOf")
fun ELKCollectMode.currentAddCollectMode() = currentAddCollectMode(this)

fun currentRemoveCollectMode(collectMode: ELKCollectMode) {
    // Deletes by id alone, whichever device or group owns the row.
    LitePal.delete(ELKCollectMode::class.java, collectMode.id)
}

@JvmName("currentRemoveCollectModeOf")
fun ELKCollectMode.currentRemoveCollectMode() = currentRemoveCollectMode(this)

/** Seconds each collected mode plays before the next. */
fun curCollectModeTime(): Int = curELKDeviceGroup?.collectModeTime ?: curElkDevice?.collectModeTime ?: 1

/**
 * A time of 1 goes through setToDefault; both selected records are updated.
 */
fun updateCollectModeTime(time: Int) {
    curElkDevice?.apply {
        collectModeTime = time
        if (time == 1) setToDefault("collectModeTime")
        update(id)
    }
    curELKDeviceGroup?.apply {
        collectModeTime = time
        if (time == 1) setToDefault("collectModeTime")
        update(id)
    }
}

/** True when the current group, or else the current device, is linked. */
fun currentIsConnected(): Boolean =
    curELKDeviceGroup?.isConnected() ?: curElkDevice?.isConnected() ?: false
