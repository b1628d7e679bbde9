/*
 * Caches one SPUtils per preferences file name and offers typed reads and writes over it. Writes
 * use apply(), so they show in memory at once and reach disk later.
 */
package com.lanrotro.ledlamppro.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value settings over SharedPreferences; one instance per preferences file.
 */
class SPUtils private constructor(private val sp: SharedPreferences) {

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun put(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)

    /**
     * The -1 default lets callers such as the RGBW slots treat any negative value as nothing
     * stored.
     */
    fun getInt(key: String, defaultValue: Int = -1): Int = sp.getInt(key, defaultValue)

    companion object {
        private val instances = HashMap<String, SPUtils>()

        /** The app's default preferences file. */
        @JvmStatic
        fun getInstance(): SPUtils = getInstance("spUtils", Context.MODE_PRIVATE)

        @JvmStatic
        fun getInstance(name: String, mode: Int): SPUtils = synchronized(instances) {
            // The first call for a name fixes its mode; later calls with another mode get the
            // cached instance.
            instances.getOrPut(name) { SPUtils(AppManager.context.getSharedPreferences(name, mode)) }
        }
    }
}
