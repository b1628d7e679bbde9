/*
 * A generic holder for four values, with componentN and copy functions from the data class.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

data class Quadruple<A, B, C, D>(
    val colorNumber: A,
    val direction: B,
    val speed: C,
    val density: D,
)
