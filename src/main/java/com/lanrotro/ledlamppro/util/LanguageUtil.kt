/*
 * Picks CN_MODE when the app's first locale language starts with "zh", ignoring case, and EN_MODE
 * otherwise.
 */
package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.MyApp
import java.util.Locale

object LanguageUtil {
    var EN_MODE = 1
    var CN_MODE = 2

    /**
     * Recomputed on every read, so it follows the current configuration.
     */
    val mode: Int get() {
        val language = MyApp.getInstance().resources.configuration.locales.get(0).language
        return if (language.lowercase(Locale.ROOT).startsWith("zh")) {
            CN_MODE
        } else {
            EN_MODE
        }
    }

    fun isChnMode(): Boolean = mode == CN_MODE
}
