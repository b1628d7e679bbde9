@file:JvmName("ConnectDeviceUtilKt")

package com.lanrotro.ledlamppro.util

fun showIllegalDevice(): Boolean = false

/**
 * The result is false for null inputs, "BE" addresses, and FF:FF ELK-HR-RGB devices.
 */
fun unShowIllegalDevice(deviceName: String?, address: String?): Boolean {
    return if(deviceName == null || address == null) false
        else {
            if (address.startsWith("BE")) false
            else if (address.startsWith("FF:FF") && deviceName.startsWith("ELK-HR-RGB")) false
            else true
        }
}
