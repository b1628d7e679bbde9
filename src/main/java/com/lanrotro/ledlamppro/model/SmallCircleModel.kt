/*
 * Pairs a color value with whether its circle is currently selected.
 */
package com.lanrotro.ledlamppro.model

data class SmallCircleModel(
        var color: Int,
        var isSelect: Boolean
)
