package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice

/** Settings of the current lamp or group kept by key: group g<id>, lamp d<id>. */
internal fun currentSettingKey(name: String): String =
    curELKDeviceGroup?.let { "$name.g${it.id}" } ?: "$name.d${curElkDevice?.id}"

/** Horn volume 0-100 of the current lamp (50 until set). */
fun currentHornVolume(): Int = SPUtils.getInstance().getInt(currentSettingKey("hornVolume"), 50)

fun updateCurrentHornVolume(volume: Int) = SPUtils.getInstance().put(currentSettingKey("hornVolume"), volume)

/** Whether the current lamp's horn (its microphone rhythm) is switched on. */
fun currentHornSwitchEnabled(): Boolean = SPUtils.getInstance().getBoolean(currentSettingKey("hornSwitch"))

fun updateCurrentHornSwitchEnabled(enabled: Boolean) = SPUtils.getInstance().put(currentSettingKey("hornSwitch"), enabled)
