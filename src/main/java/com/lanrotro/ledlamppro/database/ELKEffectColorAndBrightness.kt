/*
 * Stores one colour-and-brightness pair through LitePal, linkable to a device or group.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

class ELKEffectColorAndBrightness(
    var id: Long = 0,
    var color: Int = 0,
    var brightness: Int = 0,
    var device: ELKDevice? = null,
    var deviceGroup: ELKDeviceGroup? = null
) :
    LitePalSupport()
