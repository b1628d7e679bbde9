/*
 * Data class carrying one Bluetooth name string as a parameter.
 */
package com.lanrotro.elcloudgallery.CGSession

data class CGParametersGetImageInfoListForBluetoothName (
    public val bluetoothName: String)
