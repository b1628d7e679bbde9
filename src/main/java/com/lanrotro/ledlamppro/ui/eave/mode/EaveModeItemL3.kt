/*
 * Leaf of the mode tree: a string resource title, a cmd value and an EaveHomeAnimation, defaulting
 * to 0x00 and static red.
 */
package com.lanrotro.ledlamppro.ui.eave.mode

import androidx.compose.ui.graphics.Color
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.EaveHomeAnimation

class EaveModeItemL3(
    val name: Int = R.string.string_mode_automatic_cycle,
    val cmd: Int = 0x00,
    val eaveHomeAnimation: EaveHomeAnimation = EaveHomeAnimation.Static(Color.Red)
)
