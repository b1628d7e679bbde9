/*
 * Reads and writes three boolean app settings through SPUtils, each under its own fixed key.
 * Getters read storage on every access and setters write at once, so nothing is cached.
 */
package com.lanrotro.ledlamppro.util

object SettingUtil {
    private const val SYSTEM_DARK_MODE = "SYSTEM_DARK_MODE"

    /**
     * Defaults to true when the key has never been written.
     */
    fun curAppDarkMode(): Boolean {
        return SPUtils.getInstance().getBoolean(SYSTEM_DARK_MODE, true)
    }

    var appDarkMode: Boolean get() = curAppDarkMode(); set(isDark) {
        SPUtils.getInstance().put(SYSTEM_DARK_MODE, isDark)
    }

    private const val AUTO_CHANGE_BACKGROUND = "AUTO_CHANGE_BACKGROUND"

    fun curAutoChangeBg(): Boolean {
        return SPUtils.getInstance().getBoolean(AUTO_CHANGE_BACKGROUND, true)
    }

    var autoChangeBg: Boolean get() = curAutoChangeBg(); set(auto) {
        SPUtils.getInstance().put(AUTO_CHANGE_BACKGROUND, auto)
    }

    private const val NEVER_REJECT = "neverReject"

    var neverReject: Boolean
        set(never) {
        SPUtils.getInstance().put(NEVER_REJECT, never)
    }

        get() {
        // Reads false until the value is first set.
        return SPUtils.getInstance().getBoolean(NEVER_REJECT, false)
    }
}
