/*
 * Bundles six seek bar colors: container, icon tint, text, thumb, and active and inactive track.
 */
package com.lanrotro.ledlamppro.ui.compose.components.seekbar

import androidx.compose.ui.graphics.Color

data class SeekBarColors(
    val containerColor: Color,
    val imageTint: Color?,
    val textColor: Color,
    val thumbColor: Color,
    val activeTrackColor: Color,
    val inactiveTrackColor: Color,
)
