/*
 * Groups several DiyDynamicModel entries under one shared speed, which defaults to zero.
 */
package com.lanrotro.ledlamppro.model

data class DiyDynamicModel2(
    var speed: Int = 0,
    var dynamicItem: MutableList<DiyDynamicModel>?
)
