/*
 * Maps app key strings to enum constants; create returns null when no constant's value matches.
 */
package com.lanrotro.elcloudgallery.CGSession

enum class CGAppKey(val value: String) {
    lotusLampX("YOUR_LOTUS_LAMP_X_APP_KEY"),
    lightsPlay("YOUR_LIGHTS_PLAY_APP_KEY");

    companion object {
        fun create(value: String): CGAppKey? = values().find { it.value == value }
    }
}
