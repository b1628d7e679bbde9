/*
 * Immutable holder for one mode entry: image, name, cmd and an optional imgPath.
 */
package com.lanrotro.ledlamppro.ui.compose.components

data class  ModeItem(
    val image:Int,
    val name: Int,
    val cmd: Int,
    val imgPath: String = ""
)
