/*
 * LitePal helpers for ELKIllegalDevice rows: listing all of them, inserting a copy of a given
 * record, and updating the firmware version or upload status of the first row matching a MAC
 * address.
 */
package com.lanrotro.ledlamppro.util.sql

import com.lanrotro.ledlamppro.database.ELKIllegalDevice
import org.litepal.LitePal

//获取所有设备
fun findAllIllegalDevice(): List<ELKIllegalDevice> = LitePal.findAll(ELKIllegalDevice::class.java, true)

/**
 * Copies each field into a new instance and saves it, returning save's result; the lock is on the
 * file's class, shared with updateConnectDeviceStatus.
 */
@Synchronized
fun addNewIllegalDevice(device: ELKIllegalDevice): Boolean = ELKIllegalDevice().run {
    deviceName = device.deviceName
    macAddress = device.macAddress
    rssi = device.rssi
    advertisingData = device.advertisingData
    isAdvertising = device.isAdvertising
    firmWareVersion = device.firmWareVersion
    services = device.services
    platform = device.platform
    linkTimeStamp = device.linkTimeStamp
    appName = device.appName
    uploadStatus = device.uploadStatus
    addTimeStamp = device.addTimeStamp
    save()
}

// 查找并更新指定 macAddress 设备的版本号
fun updateConnectDeviceVersion(macAddress: String?, version: String?) {
    // A null MAC is queried as an empty string and a null version is stored as an empty string; no
    // match means no update.
    LitePal.where("macAddress = ?", macAddress ?: "")
        .findFirst(ELKIllegalDevice::class.java)
        ?.apply {
            firmWareVersion = version ?: ""
            save()
        }
}

// 查找并更新指定 macAddress 设备的上传状态
@Synchronized
fun updateConnectDeviceStatus(macAddress: String?, status: Int) {
    LitePal.where("macAddress = ?", macAddress ?: "")
        .findFirst(ELKIllegalDevice::class.java)
        ?.apply {
            uploadStatus = status
            save()
        }
}
