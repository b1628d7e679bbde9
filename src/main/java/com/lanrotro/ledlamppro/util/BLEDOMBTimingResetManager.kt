/*
 * Clears the stored timers of the current device or group when it is a BLEDOMB target, and records
 * which targets have had this reset in a shared set of keys such as "device:5" or "group:3".
 * resetCurrentTargetIfNeeded consults that set so each target is reset once, while
 * resetDisconnectedDevice removes device keys so reconnected devices are reset again. All public
 * methods synchronize on the object.
 */
package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.findDeviceForAddress
import com.lanrotro.ledlamppro.util.sql.getTimerListByDeviceId
import com.lanrotro.ledlamppro.util.sql.getTimerListByGroupId

object BLEDOMBTimingResetManager {

    private val initializedTargets = mutableSetOf<String>()

    @Synchronized
    fun resetCurrentTargetIfNeeded(): Boolean {
        val targetKey = currentTargetKey() ?: return false
        // add returns false for a key already present, so repeat calls for the same target skip
        // the reset.
        if (!initializedTargets.add(targetKey)) return false
        return resetCurrentTargetTimers()
    }

    @Synchronized
    fun resetCurrentTargetTimers(): Boolean {
        var reset = false
        curElkDevice
            ?.takeIf { it.isBLEDOMB() }
            ?.let {
                resetDeviceTimers(it)
                reset = true
            }
        // Device and group are checked independently, so one call may reset both; reset is true if
        // either matched.
        curELKDeviceGroup
            ?.takeIf { it.isBLEDOMBGroup() }
            ?.let {
                resetGroupTimers(it)
                reset = true
            }
        return reset
    }

    @Synchronized
    fun resetDisconnectedDevice(address: String): Boolean {
        val affectedDevices = findDeviceForAddress(address).filter { it.isBLEDOMB() }
        affectedDevices.forEach { device ->
            resetDeviceTimers(device)
            initializedTargets.remove(deviceKey(device))
        }
        return affectedDevices.isNotEmpty()
    }

    private fun resetDeviceTimers(device: ELKDevice) {
        // Timer records are deleted first, then the target's own timings list is cleared and
        // saved.
        getTimerListByDeviceId(device.id).forEach { it.delete() }
        device.timings.clear()
        device.save()
    }

    private fun resetGroupTimers(group: ELKDeviceGroup) {
        getTimerListByGroupId(group.id).forEach { it.delete() }
        group.timings.clear()
        group.save()
    }

    /**
     * The device key wins over the group key when both qualify.
     */
    private fun currentTargetKey(): String? =
        curElkDevice?.takeIf { it.isBLEDOMB() }?.let { deviceKey(it) }
            ?: curELKDeviceGroup?.takeIf { it.isBLEDOMBGroup() }?.let { groupKey(it) }

    private fun deviceKey(device: ELKDevice): String = "device:${device.id}"

    private fun groupKey(group: ELKDeviceGroup): String = "group:${group.id}"

    private fun ELKDevice.isBLEDOMB(): Boolean =
        LPHelper.removeEncryptedCharacters(originalName)
            .startsWith(DeviceName.ELK_BLEDOMB_1)

    private fun ELKDeviceGroup.isBLEDOMBGroup(): Boolean =
        devices.isNotEmpty() && devices.all { it.isBLEDOMB() }
}
