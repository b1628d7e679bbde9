package com.lanrotro.ledlamppro.util

import android.graphics.Color

/**
 * Colour helpers on HSV brightness: newColor keeps hue and saturation and sets the brightness,
 * lightnessOfColor reads it back (0..1).
 */
object ColorUtils {

    /** The colour with its HSV value set to brightness, clamped to 0..1, so 1 or more gives full brightness. */
    fun newColor(brightness: Float, color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = brightness.coerceIn(0f, 1f)
        return Color.HSVToColor(hsv)
    }

    fun lightnessOfColor(color: Int): Float {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        return hsv[2]
    }

    /** [red, green, blue], each 0..255. */
    fun colorToRGB(color: Int): List<Int> = listOf(Color.red(color), Color.green(color), Color.blue(color))

    /** [red, green, blue, alpha], each 0..255. */
    fun colorToARGB(color: Int): IntArray =
        intArrayOf(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color))
}
