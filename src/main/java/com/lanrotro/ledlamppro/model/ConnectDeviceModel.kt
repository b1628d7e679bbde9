/*
 * Holds per-address connection state; canShowRestoreFactory defaults to false, and generated
 * equality and copy cover all six fields.
 */
package com.lanrotro.ledlamppro.model

data class ConnectDeviceModel(
    var address: String,
    var code: String,
    var canConnect: Boolean,
    var hasCheck: Boolean,
    var checkTime: Int,
    var canShowRestoreFactory: Boolean = false
)
