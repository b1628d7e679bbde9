package com.lanrotro.ledlamppro.util

import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.AppConstant.BleDeviceType
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKEffectColorAndBrightness
import com.lanrotro.ledlamppro.ui.eave.palette.getDefaultEaveColorList
import com.lanrotro.ledlamppro.util.sql.findDeviceTidWith
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import org.litepal.LitePal
import org.litepal.extension.saveAll
import java.util.ArrayList
import java.util.UUID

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
 * Returns true when no row holds this fixed broadcast address.
 */
@Synchronized
fun isHasAddedBroadcast(): Boolean = LitePal.where(
    "addressId = ?", "90B1F4D2-6C0E-43D6-BA91-A8BBBC9375AA"
).find(ELKDevice::class.java).isEmpty()

@Synchronized
fun isHasAddedTwoBroadcast(bleDevice: BleDevice): Boolean {
    val scanRecord = bleDevice.scanRecord
    // Broadcast IDs sit at bytes 5, 6 and 7 of the data for manufacturer ID 48793, so the array
    // must hold at least 8 bytes.
    val scanResult = scanRecord.getManufacturerSpecificData(48793)
    scanResult?.let {
        // The mask reads each byte as unsigned, so a byte of -6 becomes 250 and every ID falls in
        // 0..255.
        val familyID = (it[5].toInt() and 0xFF)
        val roomID = (it[6].toInt() and 0xFF)
        val groupID = (it[7].toInt() and 0xFF)

        // True when no stored device has this name and all three IDs, meaning the pair is not yet
        // added.
        return LitePal.where(
            "originalName = ? and broadcastFamilyID = ? and broadcastRoomID = ? and broadcastGroupID = ?",
            bleDevice.bleName,
            familyID.toString(),
            roomID.toString(),
            groupID.toString()
        ).find(ELKDevice::class.java).isEmpty()
    }
    // Without manufacturer data the device counts as already added.
    return false
}

/**
 * 添加新的灯泡到数据库内
 * @param device 需要添加的设备
 */
@Synchronized
fun addNewDevice(device: BlePackagingDevice, deviceName: String = ""): Boolean {
    val bleDevice = device.bleDevice
    val originName = bleDevice.bleName
    if (originName.isNullOrEmpty()) {
        return false
    }

    // Names starting with "ELKP" are never stored here.
    if (originName.startsWith("ELKP")) {
        return false
    }
    //双广播，保存广播数据
    var familyID = -1
    // -1 marks a device with no broadcast IDs: either not a two-broadcast device, or no
    // manufacturer data was found.
    var roomID = -1
    var groupID = -1

    var scanResult: ByteArray? = null
    if (LPHelper.isTwoBroadcastDevice(bleDevice.bleName)) {
        val scanRecord = bleDevice.scanRecord
        scanResult = scanRecord.getManufacturerSpecificData(48793)
    }

    if (originName.isNullOrEmpty() || scanResult == null) {
        familyID = -1
        roomID = -1
        groupID = -1
    } else {
        familyID = (scanResult[5].toInt() and 0xFF)
        roomID = (scanResult[6].toInt() and 0xFF)
        groupID = (scanResult[7].toInt() and 0xFF)
    }

    val newDevice = ELKDevice()
    newDevice.originalName = bleDevice.bleName
    newDevice.name = deviceName.ifEmpty { bleDevice.bleName }
    newDevice.addressId = device.address
    newDevice.uuid = device.uuid
    newDevice.isOn = true
    newDevice.type = LPHelper.deviceTypeWithName(bleDevice.bleName)
    // WAY1 devices get an empty line sequence and all others get "RGB".
    newDevice.lineSequence = if (newDevice.type == BleDeviceType.WAY1.value) "" else "RGB"
    newDevice.hasMicrophone = LPHelper.isSupportedMic(device.bleDevice.bleName)
    newDevice.hasSceneDIY = LPHelper.isSupportedScenesDIY(device.bleDevice.bleName)
    newDevice.hasBuiltInScene = LPHelper.isSupportedBuiltInScene(device.bleDevice.bleName)
    newDevice.broadcastFamilyID = familyID
    newDevice.broadcastRoomID = roomID
    newDevice.broadcastGroupID = groupID
    newDevice.wyValue =
        LPDeviceDefaultHelper.getDefaultWyValue(bleDevice.bleName)//初始化不同设备不同值白光
    // Defaults are set before the final save so it stores them. TV light and eave helpers also
    // save the device themselves, so a row may exist before the return value is known.
    addDefaultTimerForDevice(newDevice)
    addDefaultForTvLight(newDevice)
    addDefaultForEave(newDevice)
    if (AppConstant.BleDeviceType.fromValue(newDevice.type).isColorfulSyncLamp()) {
        addDefaultModeDataForColorfulSyncLampDevice(newDevice)
    }
    return newDevice.save()
}

fun addVirtualTestDevice(deviceName: String, setName: String, setAddressId: String, setType: Int) {
    val device = ELKDevice()
    device.originalName = deviceName
    device.name = setName.ifEmpty { deviceName }
    device.addressId = setAddressId
    device.uuid = UUID.randomUUID().toString()
    device.isOn = true
    device.type = setType
    device.lineSequence = if (device.type == BleDeviceType.WAY1.value) "" else "RGB"
    device.hasMicrophone = LPHelper.isSupportedMic(deviceName)
    device.hasSceneDIY = LPHelper.isSupportedScenesDIY(deviceName)
    device.hasBuiltInScene = LPHelper.isSupportedBuiltInScene(deviceName)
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
    if (elkDevice.type == BleDeviceType.TV_LIGHT.value) {
        // Adds one point of 5 per passage, so 3 passages give [5, 5, 5]. This appends, so a second
        // call doubles the list.
        for (i in 0 until elkDevice.tvPassage) {
            elkDevice.tvPointList.add(5)
        }
        elkDevice.save()
    }
}

/**
 * The device and the group are handled separately, and either may be null.
 */
fun addDefaultForEave(elkDevice: ELKDevice? = null, elkDeviceGroup: ELKDeviceGroup? = null) {
    elkDevice?.let {
        if (it.type == BleDeviceType.EAVE.value) {
            val detailList = ArrayList<ELKEffectColorAndBrightness>()
            val defaultList = getDefaultEaveColorList()
            for (color in defaultList) {
                val bright = ELKEffectColorAndBrightness(
                    color = color
                )
                detailList.add(bright)
            }
            it.effectColorAndBrightness.addAll(detailList)
            // The colour rows are saved before their owner, so they already exist when the owner
            // is saved.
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
            val defaultList = getDefaultEaveColorList()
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
    // Both arrays above mark LEDs in use: all 7 in ledSCF, and in ledAsynchronous every one except
    // index 0.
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
    val device = ELKDevice()
    device.originalName = originalName
    device.name = name
    device.uuid = UUID.randomUUID().toString()
    device.type = type
    device.isOn = true
    device.tid = tid.toHexString(false)
    // addressId and macAddress hold the same hex text, so a lookup by addressId finds the device
    // by its MAC.
    device.addressId = macAddress.toHexString(false)
    device.macAddress = macAddress.toHexString(false)
    device.hasMicrophone = isHasMicrophone
    device.protocolVersion = protocolVersion.toHexString(false)
    device.softwareVersion = softwareVersion.toHexString(false)
    device.save()
}

/**
 * 保存广播群组到数据库内
 */
fun saveAddBroadcastDeviceGroup(gid: ByteArray, name: String): ELKDeviceGroup {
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
    // The tid is hex-encoded the same way as in addNewBroadcastDevice, so the stored value and the
    // search value match.
    val devices = findDeviceTidWith(tid.toHexString(false))
    return devices.isNotEmpty()
}

/**
 * 当前设备或当前群组内的设备是否包含该地址
 */
fun containCurrentDeviceOrGroup(address: String): Boolean {
    // True when the current device or any device in the current group has this address. Both are
    // checked even after a match.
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
