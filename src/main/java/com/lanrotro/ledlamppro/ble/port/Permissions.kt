/*
 * Groups Android permission names per feature. MUSIC_MODE and RECORD_MODE are separate arrays that
 * hold the same single RECORD_AUDIO entry.
 */
package com.lanrotro.ledlamppro.ble.port

import android.Manifest

object Permissions {
    val BLUETOOTH_MODE =
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE
        )
    val MUSIC_MODE = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )
    val RECORD_MODE = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )
}
