/*
 * Holds the saved settings of one lighting effect through LitePal, tied to a timing record by
 * timingId.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; brightness
 * starts at 100, speed and density at 80.
 */
class ELKEffectTiming(
    var id: Long = 0,
    var timingId: Long = 0,
    var internalIndex: Int = -1,
    var modeIndex: Int = 0,
    var name: String = "",
    var image: Int = 0,
    var colorArray: MutableList<Int> = ArrayList(),
    var brightnessArray: MutableList<Int> = ArrayList(),
    var direction: Int = -1,
    var brightness: Int = 100,
    var speed: Int = 80,
    var density: Int = 80,
    var cmd: Int = 0
) : LitePalSupport()
