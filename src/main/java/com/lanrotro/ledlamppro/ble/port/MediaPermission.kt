/*
 * Maps camera, image and video access to the Android permission names held in value.
 */
package com.lanrotro.ledlamppro.ble.port

enum class MediaPermission(val value: String) {
    MEDIA_CAMERA("android.permission.CAMERA"),
    MEDIA_IMAGES("android.permission.READ_MEDIA_IMAGES"),
    MEDIA_VIDEO("android.permission.READ_MEDIA_VIDEO")
}
