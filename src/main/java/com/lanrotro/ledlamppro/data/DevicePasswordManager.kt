package com.lanrotro.ledlamppro.data

import android.content.Context
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice

/**
 * 设备密码管理器
 * 用于管理设备连接时的密码验证状态
 */
object DevicePasswordManager {

    /**
     * All four key kinds share one prefs file; each key is its prefix plus the device MAC, e.g.
     * "password_" + MAC.
     */
    private const val PREFS_NAME = "device_password_prefs"
    private const val KEY_PASSWORD_PREFIX = "password_"
    private const val KEY_ERROR_COUNT_PREFIX = "error_count_"
    private const val KEY_NO_PASSWORD_PREFIX = "no_password_"

    // 验证状态管理（完全在内存中，不持久化，应用退出后需要重新验证）
    private val verifiedDevices = mutableSetOf<String>()

    // 获取SharedPreferences
    private fun getPrefs() = MyApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * 获取设备密码
     * @param deviceMac 设备MAC地址
     * @return 密码，如果不存在返回null
     */
    fun getDevicePassword(deviceMac: String): String? {
        return getPrefs().getString(KEY_PASSWORD_PREFIX + deviceMac, null)
    }

    /**
     * 设置设备密码
     * @param deviceMac 设备MAC地址
     * @param password 密码
     */
    fun setDevicePassword(deviceMac: String, password: String) {
        getPrefs().edit().putString(KEY_PASSWORD_PREFIX + deviceMac, password).apply()
    }

    /**
     * 清除设备密码
     * @param deviceMac 设备MAC地址
     */
    fun clearDevicePassword(deviceMac: String) {
        // Removes the password and the error count together, so a new password starts with zero
        // failures. The no-password mark is left in place.
        getPrefs().edit()
            .remove(KEY_PASSWORD_PREFIX + deviceMac)
            .remove(KEY_ERROR_COUNT_PREFIX + deviceMac)
            .apply()
        // Also drops this session's verification, so the device must be verified again.
        verifiedDevices.remove(deviceMac)
    }

    /**
     * 获取密码错误次数
     * @param deviceMac 设备MAC地址
     * @return 错误次数
     */
    fun getErrorCount(deviceMac: String): Int {
        return getPrefs().getInt(KEY_ERROR_COUNT_PREFIX + deviceMac, 0)
    }

    /**
     * 增加密码错误次数
     * @param deviceMac 设备MAC地址
     * @return 增加后的错误次数
     */
    fun incrementErrorCount(deviceMac: String): Int {
        // A missing key reads as 0, so the first failure returns 1. apply() updates the in-memory
        // prefs at once, so an immediate getErrorCount sees the new value.
        val count = getErrorCount(deviceMac) + 1
        getPrefs().edit().putInt(KEY_ERROR_COUNT_PREFIX + deviceMac, count).apply()
        return count
    }

    /**
     * 重置密码错误次数
     * @param deviceMac 设备MAC地址
     */
    fun resetErrorCount(deviceMac: String) {
        getPrefs().edit().remove(KEY_ERROR_COUNT_PREFIX + deviceMac).apply()
    }

    /**
     * 检查是否显示重置选项（错误次数达到3次）
     * @param deviceMac 设备MAC地址
     * @return true表示显示，false表示不显示
     */
    fun shouldShowReset(deviceMac: String): Boolean {
        // Counts of 1 and 2 return false. From the third failure on this stays true until
        // resetErrorCount or clearDevicePassword runs.
        return getErrorCount(deviceMac) >= 3
    }

    /**
     * 检查设备是否已验证（本次会话）
     * @param deviceMac 设备MAC地址
     * @return true表示已验证，false表示未验证
     */
    fun isDeviceVerified(deviceMac: String): Boolean {
        return verifiedDevices.contains(deviceMac)
    }

    /**
     * 设置设备验证状态
     * @param deviceMac 设备MAC地址
     * @param verified 验证状态
     */
    fun setDeviceVerified(deviceMac: String, verified: Boolean) {
        if (verified) {
            verifiedDevices.add(deviceMac)
        } else {
            verifiedDevices.remove(deviceMac)
        }
    }

    /**
     * 获取当前设备的密码
     * @return 密码，如果不存在返回null
     */
    fun getCurrentDevicePassword(): String? {
        // Having no current device gives the same result as having no stored password.
        val device = getCurElkDevice() ?: return null
        return getDevicePassword(device.addressId)
    }

    /**
     * 检查当前设备是否有密码
     * @return true表示有密码，false表示没有密码
     */
    fun hasCurrentDevicePassword(): Boolean {
        return getCurrentDevicePassword() != null
    }

    /**
     * 检查当前设备是否已验证（本次会话）
     * @return true表示已验证，false表示未验证
     */
    fun isCurrentDeviceVerified(): Boolean {
        val device = getCurElkDevice() ?: return false
        return isDeviceVerified(device.addressId)
    }

    /**
     * 标记设备为无密码
     * @param deviceMac 设备MAC地址
     */
    fun markDeviceAsNoPassword(deviceMac: String) {
        // This mark is kept apart from the password, and clearDevicePassword does not remove it.
        getPrefs().edit().putBoolean(KEY_NO_PASSWORD_PREFIX + deviceMac, true).apply()
    }

    /**
     * 检查设备是否被标记为无密码
     * @param deviceMac 设备MAC地址
     * @return true表示无密码，false表示有密码或未检测
     */
    fun isDeviceMarkedNoPassword(deviceMac: String): Boolean {
        return getPrefs().getBoolean(KEY_NO_PASSWORD_PREFIX + deviceMac, false)
    }

    /**
     * 清除设备无密码标记
     * @param deviceMac 设备MAC地址
     */
    fun clearNoPasswordMark(deviceMac: String) {
        getPrefs().edit().remove(KEY_NO_PASSWORD_PREFIX + deviceMac).apply()
    }
}
