/*
 * Sealed set of three frame variants with integer settings, so an exhaustive `when` needs no else.
 */
package com.lanrotro.ledlamppro.ui.compose.components

sealed class FrameType {
    data class Static(val frameSize: Int) : FrameType()
    data class Auto(val round: Int) : FrameType()
    data class Stack(val group: Int, val round: Int) : FrameType()
}
