/*
 * Pairs a color value with a brightness value as two mutable integers.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

data class ColorAndBrightness(
    var color: Int,
    var brightness: Int
)
