package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKSceneDIY
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.sceneDeviceDIYArray
import com.lanrotro.ledlamppro.util.sql.sceneGroupDIYArray
import com.lanrotro.ledlamppro.util.sql.updateDeviceSceneCount
import com.lanrotro.ledlamppro.util.sql.updateDeviceTotalNodeCount

// Top-level functions for BLE device state.
// They read and update the current device and device group settings
// (lighting values, sync code, scene and mode indexes, microphone settings)
// and update node counts for a device found by its address.

// update current wy state
fun updateCurrentWYValue(value: Double, isTrend: Boolean) {
    val it = curElkDevice
    if (it != null) {
        // 0.0 is the default for wyValue. Any other value is assigned without the setToDefault
        // flag.
        if (value == 0.0) {
            it.wyValue = value
            it.setToDefault(ELKDevice::wyValue.name)
        } else {
            it.wyValue = value
        }
        // Only true is written plainly. False is the default for wyDown and is flagged with
        // setToDefault, like a zero value.
        if (isTrend) {
            it.wyDown = isTrend
        } else {
            it.wyDown = isTrend
            it.setToDefault(ELKDevice::wyDown.name)
        }
        it.update(it.id)
    }
    // The group is handled after the device, and both are written when both are current. A value
    // equal to the field default is assigned and also flagged by name with setToDefault before
    // update(id).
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

fun currentSyncCode(): String {
    var code = ""
    val it = curElkDevice
    if (it != null) {
        code = it.syncCode
    }
    // When both a device and a group are current, the group is read last and its code wins. With
    // neither, the result is the empty string.
    val group = curELKDeviceGroup
    if (group != null) {
        code = group.syncCode
    }
    return code
}

fun updateCurrentSyncCode(codeValue: String) {
    val it = curElkDevice
    if (it != null) {
        // An empty code is the default and is flagged with setToDefault. Any other code is written
        // plainly.
        if (codeValue.length > 0) {
            it.syncCode = codeValue
        } else {
            it.syncCode = codeValue
            it.setToDefault(ELKDevice::syncCode.name)
        }
        it.update(it.id)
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

fun currentSymphonyPoints(): Int {
    // As in the other getters here, 0 is returned when neither a device nor a group is current,
    // and the group value wins when both are.
    var index = 0
    val it = curElkDevice
    if (it != null) {
        index = it.symphonyPoints
    }
    val group = curELKDeviceGroup
    if (group != null) {
        index = group.symphonyPoints
    }
    return index
}

fun updateSymphonyPoints(sp: Int) {
    val it = curElkDevice
    if (it != null) {
        // Zero is the default flagged with setToDefault, here and for the other Int fields below.
        if (sp != 0) {
            it.symphonyPoints = sp
        } else {
            it.symphonyPoints = sp
            it.setToDefault(ELKDevice::symphonyPoints.name)
        }
        it.update(it.id)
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
    var index = 0
    val it = curElkDevice
    if (it != null) {
        index = it.menuIndex
    }
    val group = curELKDeviceGroup
    if (group != null) {
        index = group.menuIndex
    }
    return index
}
// update menu index data
fun updateCurrentMenuIndex(index: Int) {
    val it = curElkDevice
    if (it != null) {
        if (index != 0) {
            it.menuIndex = index
        } else {
            it.menuIndex = index
            it.setToDefault(ELKDevice::menuIndex.name)
        }
        it.update(it.id)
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
    var scenes = 0
    val it = curElkDevice
    if (it != null) {
        scenes = it.scenesIndex
    }
    val group = curELKDeviceGroup
    if (group != null) {
        scenes = group.scenesIndex
    }
    return scenes
}
// update scene index
fun updateCurrentScenesIndex(scenes: Int) {
    val it = curElkDevice
    if (it != null) {
        if (scenes != 0) {
            it.scenesIndex = scenes
        } else {
            it.scenesIndex = scenes
            it.setToDefault(ELKDevice::scenesIndex.name)
        }
        it.update(it.id)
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
    val it = curElkDevice
    if (it != null) {
        mode = it.foldingEffect
    }
    val group = curELKDeviceGroup
    if (group != null) {
        mode = group.foldingEffect
    }
    return mode
}
// update collapse view mode
fun updateCurrentCollapseMode(isOpen: Int) {
    val it = curElkDevice
    if (it != null) {
        if (isOpen != 0) {
            it.foldingEffect = isOpen
        } else {
            it.foldingEffect = isOpen
            it.setToDefault(ELKDevice::foldingEffect.name)
        }
        it.update(it.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (isOpen != 0) {
            group.foldingEffect = isOpen
        } else {
            group.foldingEffect = isOpen
            group.setToDefault(ELKDeviceGroup::foldingEffect.name)
        }
        group.update(group.id)
    }
}
// current other scenes index
fun currentOtherIndex(): Int {
    var index = 0
    val it = curElkDevice
    if (it != null) {
        index = it.otherScenesIndex
    }
    val group = curELKDeviceGroup
    if (group != null) {
        index = group.otherScenesIndex
    }
    return index
}
// update other scenes index
fun updateCurrentOtherIndex(other: Int) {
    val it = curElkDevice
    if (it != null) {
        if (other != 0) {
            it.otherScenesIndex = other
        } else {
            it.otherScenesIndex = other
            it.setToDefault(ELKDevice::otherScenesIndex.name)
        }
        it.update(it.id)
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
    val it = curElkDevice
    if (it != null) {
        if (modePage != 0) {
            it.modePageIndex = modePage
        } else {
            it.modePageIndex = modePage
            it.setToDefault(ELKDevice::modePageIndex.name)
        }
        it.update(it.id)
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
    val it = curElkDevice
    if (it != null) {
        index = it.modePageIndex
    }
    val group = curELKDeviceGroup
    if (group != null) {
        index = group.modePageIndex
    }
    return index
}
// update current mode
fun updateMode(m: Int) {
    val it = curElkDevice
    if (it != null) {
        if (m != 0) {
            it.mode = m
        } else {
            it.mode = m
            it.setToDefault(ELKDevice::mode.name)
        }
        it.update(it.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (m != 0) {
            group.mode = m
        } else {
            group.mode = m
            group.setToDefault(ELKDeviceGroup::mode.name)
        }
        group.update(group.id)
    }
}
// current mode
fun currentMode(): Int {
    var m = 0
    val it = curElkDevice
    if (it != null) {
        m = it.mode
    }
    val group = curELKDeviceGroup
    if (group != null) {
        m = group.mode
    }
    return m
}
// current selected mic mode
fun currentMicModeIndex(): Int {
    var micModeIndex = 0
    val it = curElkDevice
    if (it != null) {
        micModeIndex = it.micModeIndex
    }
    val group = curELKDeviceGroup
    if (group != null) {
        micModeIndex = group.micModeIndex
    }
    return micModeIndex
}

fun updateCurrentMicModeIndex(micMode: Int) {
    val it = curElkDevice
    if (it != null) {
        if (micMode != 0) {
            it.micModeIndex = micMode
        } else {
            it.micModeIndex = micMode
            it.setToDefault(ELKDevice::micModeIndex.name)
        }
        it.update(it.id)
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
    // 50 is returned only when neither a device nor a group is current. A stored value is returned
    // as it is, including 0.
    var ss = 50
    val it = curElkDevice
    if (it != null) {
        ss = it.sens
    }
    val group = curELKDeviceGroup
    if (group != null) {
        ss = group.sens
    }
    return ss
}

// update mic sense index value
fun updateCurrentMicSensIndex(ss: Int) {
    val it = curElkDevice
    if (it != null) {
        // Zero is the value flagged with setToDefault here, not the 50 fallback used by the
        // getter.
        if (ss != 0) {
            it.sens = ss
        } else {
            it.sens = ss
            it.setToDefault(ELKDevice::sens.name)
        }
        it.update(it.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (ss != 0) {
            group.sens = ss
        } else {
            group.sens = ss
            group.setToDefault(ELKDeviceGroup::sens.name)
        }
        group.update(group.id)
    }
}
// update device diy scene count
fun updateDeviceSceneNodeCount(macAddress: String, nodeCount: Int) {
    // The device is looked up by address, not taken from the current selection. An unknown address
    // changes nothing.
    val it = deviceWithAddress(macAddress)
    if (it != null) {
        updateDeviceSceneCount(it, nodeCount)
    }
}
// update device total number of node
fun updateDeviceTotalNodeCount(macAddress: String, totalNodeCount: Int) {
    // This uses the same address lookup as above. Nothing is written when no device matches.
    val it = deviceWithAddress(macAddress)
    if (it != null) {
        updateDeviceTotalNodeCount(it, totalNodeCount)
    }
}
// current scene diy array
fun currentSceneDIYArray(): List<ELKSceneDIY> {
    // The list starts empty, so the caller gets an empty list when neither a device nor a group is
    // current. A group's scene list replaces the device's.
    var deviceList: List<ELKSceneDIY> = mutableListOf()
    val it = curElkDevice
    if (it != null) {
        deviceList = sceneDeviceDIYArray(it.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        deviceList = sceneGroupDIYArray(group.id)
    }
    return deviceList
}
// current selected effect ble index value
fun currentEffectBleSet(): Int {
    var index = 0
    val it = curElkDevice
    if (it != null) {
        index = it.effectBleSet
    }
    val group = curELKDeviceGroup
    if (group != null) {
        index = group.effectBleSet
    }
    return index
}

// current mic phone brightness
fun currentPhoneMicBrightness(): Float {
    // The stored Double is narrowed to Float on return. 1.0 is the result when nothing is current.
    var bts = 1.0
    val it = curElkDevice
    if (it != null) {
        bts = it.phoneMicBrightness
    }
    val group = curELKDeviceGroup
    if (group != null) {
        bts = group.phoneMicBrightness
    }
    return bts.toFloat()
}

// update current phone mic brightness
fun updateCurrentPhoneMicBrightness(bts: Float) {
    val it = curElkDevice
    if (it != null) {
        // The default here is 1, not 0, so only exactly 1f is flagged with setToDefault. 1f widens
        // to exactly 1.0, which matches the getter's fallback. For example, 0.5f is stored as 0.5
        // without the flag.
        if (bts == 1f) {
            it.phoneMicBrightness = bts.toDouble()
            it.setToDefault(ELKDevice::phoneMicBrightness.name)
        } else {
            it.phoneMicBrightness = bts.toDouble()
        }
        it.update(it.id)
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
    var bts = 1.0
    val it = curElkDevice
    if (it != null) {
        bts = it.phoneMicSensitivity
    }
    val group = curELKDeviceGroup
    if (group != null) {
        bts = group.phoneMicSensitivity
    }
    return bts.toFloat()
}

// update current phone mic sensitivity
fun updateCurrentPhoneMicSensitivity(bts: Float) {
    val it = curElkDevice
    if (it != null) {
        // This follows the same rule as phone mic brightness: only exactly 1f is the flagged
        // default.
        if (bts == 1f) {
            it.phoneMicSensitivity = bts.toDouble()
            it.setToDefault(ELKDevice::phoneMicSensitivity.name)
        } else {
            it.phoneMicSensitivity = bts.toDouble()
        }
        it.update(it.id)
    }
    val group = curELKDeviceGroup
    if (group != null) {
        if (bts == 1f) {
            group.phoneMicSensitivity = bts.toDouble()
            group.setToDefault(ELKDeviceGroup::phoneMicSensitivity.name)
        } else {
            group.phoneMicSensitivity = bts.toDouble()
        }
        group.update(group.id)
    }
}

// current device Mic Bright
fun currentDeviceMicBrightness(): Float {
    // This has the same group-wins precedence and 1.0 fallback as the phone mic getters.
    var bts = 1.0
    val it = curElkDevice
    if (it != null) {
        bts = it.deviceMicBrightness
    }
    val group = curELKDeviceGroup
    if (group != null) {
        bts = group.deviceMicBrightness
    }
    return bts.toFloat()
}
