/*
 * Persists one device record (name, address, signal strength, advertising, firmware, services and
 * timestamps) as a LitePal row through the inherited LitePalSupport methods.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which LitePal
 * can use when it rebuilds objects from rows.
 */
class ELKIllegalDevice(
    var id: Long = 0,
    var deviceName: String = "",
    var macAddress: String = "",
    var rssi: Int = 0,
    var advertisingData: String ="",
    var isAdvertising: Boolean = false,
    var firmWareVersion: String = "",
    var services: String = "",
    var platform: String = "",
    var linkTimeStamp: Long = 0,
    var appName: String = "",
    var uploadStatus: Int = 0,
    var addTimeStamp: Long = 0
) : LitePalSupport()
