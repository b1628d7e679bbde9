package com.lanrotro.ledlamppro.ble

import android.graphics.Color

/**
 * One colour point of a scene DIY, as sent to the lamp.
 */
data class LEDSceneNode(var color: Int) {

    /** [red, green, blue] of the point's colour. */
    fun rgb(): IntArray = intArrayOf(Color.red(color), Color.green(color), Color.blue(color))
}
