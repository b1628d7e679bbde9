/*
 * A lighting effect stored through LitePal, with colour and brightness lists, mode, direction,
 * brightness, speed and density. It can link to one device or device group, and both stay null
 * when unlinked.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

class ELKEffect(
    var id: Long = 0,
    var image: Int = 0,
    var name: String = "",
    var isDelete: Boolean = false,
    var colorArray: List<Int> = ArrayList(),
    var brightnessArray: List<Int> = ArrayList(),
    var internalIndex: Int = -1,
    var modeIndex: Int = 0,
    var direction: Int = 1,
    var brightness: Int = 100,
    var speed: Int = 80,
    var density: Int = 80,
    var device:ELKDevice? = null,
    var deviceGroup:ELKDeviceGroup? = null
) :
    LitePalSupport()
