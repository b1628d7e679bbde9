package com.lanrotro.ledlamppro.util

import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice

// Reads and writes the colour and effect data fields of the current device and the
// current group. When both exist, the group's value is the one returned.

// A value of -1 resets the stored colour to its default.
fun updateCurrentColor(newColor:Int){
    // Both the current device and the current group are written. A change made while a group is
    // selected therefore also lands on the current device, if one is set.
    curElkDevice?.apply {
        if(newColor != -1) {
            color = newColor
        }else{
            // The -1 is still assigned to color before setToDefault("color") is called.
            // update(id.toLong()) then saves the row.
            color = newColor
            setToDefault("color")
        }
        // Each object saves its own row by its id. The device and the group are two separate
        // saves.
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

fun currentColor(): Int {
    // Returns 0 when neither a device nor a group is current. A caller can't tell that case apart
    // from a stored 0.
    var clr = 0
    curElkDevice?.apply {
        clr = this.color
    }
    // This block runs after the device block, so the group's value overwrites the device's
    // whenever both exist.
    curELKDeviceGroup?.apply {
        clr = this.color
    }
    return clr
}

fun updateCurrentColor1(newColor:Int){
    curElkDevice?.apply {
        // Here 0, not -1, is the value that calls setToDefault. A -1 passed to this function is
        // stored as it is.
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

/**
 * The getter comes before its setter here. Otherwise color4 follows the same rules as color1 to
 * color3.
 */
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
        // 0 resets color4 to its default, the same as for color1 to color3.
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

fun currentCslAsynchronousJumpData(): ByteArray? {
    // Stays null when neither a device nor a group is current. Callers must handle a null array.
    var data:ByteArray ?= null
    curElkDevice?.apply {
        data = HexUtils.hexStringToBytes(this.cslAsynchronousJumpData)
    }
    curELKDeviceGroup?.apply {
        // When both exist, the device string is decoded and then replaced by the group's decoded
        // bytes.
        data = HexUtils.hexStringToBytes(this.cslAsynchronousJumpData)
    }
    return data
}

fun updateCurrentCslAsynchronousJumpData(data:ByteArray){
    curElkDevice?.apply {
        // The bytes are stored as a hex string. The matching getter turns the string back into
        // bytes with HexUtils.hexStringToBytes, so the writer and reader must keep the same hex
        // format.
        cslAsynchronousJumpData = data.toHexString(false)
        this.update(id.toLong())
    }
    curELKDeviceGroup?.apply {
        // The group gets the same hex string as the device. After this call, both hold identical
        // effect data.
        cslAsynchronousJumpData = data.toHexString(false)
        this.update(id.toLong())
    }
}

fun currentCslAsynchronousSlowFlashData(): ByteArray? {
    // Same read pattern as the other effect getters: null with no selection, and the group's bytes
    // win over the device's.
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
        // Saved with the same toHexString(false) encoding that the matching getter expects.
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
    // Returns null unless a device or a group is current.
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
    // Like the other effect fields, this is decoded from the stored hex string, and the group's
    // value takes priority.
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
