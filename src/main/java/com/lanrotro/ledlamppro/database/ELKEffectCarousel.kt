/*
 * One carousel step stored through LitePal, with its position index, effect settings and a
 * minute-and-second run time. direction defaults to -1 here, unlike ELKEffect's 1.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

class ELKEffectCarousel(
    var id: Long = 0,
    var index: Int = 0,
    var internalIndex: Int = -1,
    var modeIndex: Int = 0,
    var name: String = "",
    var image: Int = 0,
    var minute: Int = 0,
    var second: Int = 0,
    var colorArray: List<Int> = ArrayList(),
    var brightnessArray: List<Int> = ArrayList(),
    var direction: Int = -1,
    var brightness: Int = 100,
    var speed: Int = 80,
    var density: Int = 80,
    var cmd: Int = 0
) :
    LitePalSupport()
