/*
 * Holds Int codes. SCAN and ENTER_CONFIG_MODE both equal 101, so the code alone cannot tell them
 * apart.
 */
package com.lanrotro.ledlamppro.ble.port

object Messages {
    const val MESSAGE_SERVICE_SCAN = 101
    const val MESSAGE_SERVICE_ENTER_CONFIG_MODE = 101
    const val PERMISSION_REQUEST_MESSAGE = 100
    const val BLUETOOTHLE_SCAN_REQUEST_MESSAGE = 111
}
