/*
 * LitePal row for a named fish tank carousel with two parallel sets of colour, brightness, mode,
 * speed and toggle settings, tied to a device or device group. Only the two colours are nullable.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

class ELKFishTankCarousel(
    var id: Long=0,
    var name: String = "",
    var type: Int = 0,
    var color1: Int? = 0,
    var brightness1: Int = 0,
    var mode1: Int = 0,
    var speed1: Int = 0,
    var toggle1: Boolean = false,
    var color2: Int? = 0,
    var brightness2: Int = 0,
    var mode2: Int = 0,
    var speed2: Int = 0,
    var toggle2: Boolean = false,
    var device: ELKDevice? = null,
    var deviceGroup: ELKDeviceGroup? = null,
    var isAutoName: Boolean = true, //标记是否是系统自动生成的名称
    var autoNameIndex: Int = 0 //用于自动生成名称的索引
) : LitePalSupport()
