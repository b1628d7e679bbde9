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

// Keeps only the ACTION timers of the current device and group; all other timers are deleted.
fun getLEDTimingListFromSql(): List<LEDTiming> {

    // Device timers are added first, then group timers, so when both a device and a group are
    // current the list holds both sets in that order.
    val timerList:MutableList<LEDTiming> = mutableListOf()
    getCurElkDevice()?.let {
        getTimerListByDeviceId(it.id).forEach(fun(timing: ELKTiming) {
            if (timing.type == LEDTiming.TimingType.ACTION.value)
            {
                LogUtil.d("TAG_TIMER/","当前设备数据库中的定时器" + timing)
                timerList.add(timing.toLEDTiming())
            } else
            {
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
    // When both a device and a group are current, the group's list replaces the device's, so the
    // group's ON/OFF pair is returned.
    var timerArray: List<ELKTiming> = mutableListOf()
    getCurElkDevice()?.let {
        timerArray = getTimerListByDeviceId(it.id).toMutableList()
        if (timerArray.isEmpty()){
            addDefaultTimerForDevice(it)
            // Re-read after inserting the defaults so the pair holds the stored records rather
            // than staying null.
            timerArray = it.getTimerListByDevice()
        }
    }

    getCurELKDeviceGroup()?.let {
        // Deleting rows while iterating is done on a copy of the list.
        getTimerListByGroupId(it.id).toMutableList().forEach(fun(timing: ELKTiming) {
            if (LEDTiming.TimingType.ACTION.value == timing.type) {
                timing.delete()
            }
        })
        // Re-read after the deletions so no ACTION timer reaches the loop below; the result then
        // holds only ON and OFF rows.
        timerArray = getTimerListByGroupId(it.id).toMutableList()
        if (timerArray.isEmpty()){
            addDefaultTimerForGroup(it)
            timerArray = it.timingArray()
        }
    }

    var timingOn:ELKTiming? = null
    var timingOff:ELKTiming? = null
    // If more than one ON or OFF timer is stored, the last one in list order wins; ACTION timers
    // are ignored.
    timerArray.forEach(fun(timing: ELKTiming) {
        // A type value that maps to no TimingType throws here because of the `!!`.
        when(LEDTiming.TimingType.valueOf(timing.type)!!){
            LEDTiming.TimingType.ON    -> {timingOn = timing}
            LEDTiming.TimingType.OFF   -> {timingOff = timing}
            LEDTiming.TimingType.ACTION-> {}
        }
    })
    return Pair(timingOn, timingOff)
}

fun deviceOnOffTimer(device: ELKDevice):Pair<ELKTiming?, ELKTiming?>{
    // Unlike currentCDTimer, this leaves ACTION timers in the database and only skips them below.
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

fun addDefaultTimerForDevice(device: ELKDevice) {
    device.addTiming(LEDTiming(LEDTiming.TimingType.ON))
    device.addTiming(LEDTiming(LEDTiming.TimingType.OFF))
}

fun addDefaultTimerForGroup(group: ELKDeviceGroup) {
    group.addTiming(LEDTiming(LEDTiming.TimingType.ON))
    group.addTiming(LEDTiming(LEDTiming.TimingType.OFF))
}

fun currentImage():String{
    var imgPath = ""
    getCurElkDevice()?.let {
        imgPath = it.imagePath
    }
    // The group is read after the device, so when both are current the group's value wins; the
    // getters below follow the same order.
    getCurELKDeviceGroup()?.let {
        imgPath = it.imagePath
    }
    return imgPath
}

fun updateCurrentCoverImage(imgPath: String){
    // When both a device and a group are current, both records get the new value; the setters
    // below do the same.
    getCurElkDevice()?.let {
        it.imagePath = imgPath
        it.update(it.id)
    }
    getCurELKDeviceGroup()?.let {
        it.imagePath = imgPath
        it.update(it.id)
    }
}

fun currentOriginalName():String{
    var imgPath = ""
    getCurElkDevice()?.let {
        // The device and the group store this under different fields, originalName and originName.
        imgPath = it.originalName
    }
    getCurELKDeviceGroup()?.let {
        imgPath = it.originName
    }
    return imgPath
}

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

fun updateCurrentName(names:String){
    getCurElkDevice()?.let {
        it.name = names
        it.update(it.id)
    }
    getCurELKDeviceGroup()?.let {
        it.name = names
        it.update(it.id)
    }
}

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

fun currentMusicModelIndex():Int{
    // Returns 1 when neither a device nor a group is current.
    var mmi = 1
    getCurElkDevice()?.let {
        mmi = it.musicModelIndex
    }
    getCurELKDeviceGroup()?.let {
        mmi = it.musicModelIndex
    }
    return mmi
}

fun updateCurrentMusicModelIndex(value:Int){
    getCurElkDevice()?.let {
        it.musicModelIndex = value
        // This setter persists with save() instead of update(id).
        it.save()
    }
    getCurELKDeviceGroup()?.let {
        it.musicModelIndex = value
        it.save()
    }
}

fun currentIsOn(): Boolean{
    var iO = false
    getCurElkDevice()?.let {
        iO = it.isOn
    }
    getCurELKDeviceGroup()?.let {
        // For a group the state comes from isExistsOn() instead of a stored flag.
        iO = it.isExistsOn()
    }
    return iO
}

fun currentMotorIsOn():Boolean{
    var mIO = false
    getCurElkDevice()?.let {
        // Throws if motorSwitch is null; currentBreathOpen has the same rule for breathOpen.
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

fun updateBreathOpen(open:Boolean){
    getCurElkDevice()?.let {
        it.breathOpen = open
        // update(id) writes only fields that differ from their default, so setToDefault is needed
        // for a change to false to be saved.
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

fun updateColorIndex(index:Int){
    getCurElkDevice()?.let {
        it.colorIndex = index
        // Index 0 is the field's default, so it is marked with setToDefault to be written by
        // update(id).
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

fun updateRunOpen(open:Boolean){
    getCurElkDevice()?.let {
        it.runOpen = open
        // Same rule as breathOpen: without setToDefault, a change to false would not be written.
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
