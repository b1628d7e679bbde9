/*
 * Pairs a speed value, defaulting to zero, with a nullable list of color strings.
 */
package com.lanrotro.ledlamppro.model

data class DiyDynamicModel(
    var speed: Int = 0,
    var colorData: MutableList<String>?
)
