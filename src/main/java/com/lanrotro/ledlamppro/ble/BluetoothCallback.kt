/*
 * Declares the single callback that reports whether Bluetooth is usable.
 */
package com.lanrotro.ledlamppro.ble

/**
 * 蓝牙相关回调借口
 *
 */
interface BluetoothCallback {
    fun onBluetoothEnabled(enabled: Boolean)
}
