/*
 * Builds SeekBarColors, filling each color the caller omits from the current ProTheme palette,
 * except the thumb, which defaults to plain white.
 */
package com.lanrotro.ledlamppro.ui.compose.components.seekbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

object SeekBarDefaults {
    /**
     * Must be called from a composable because its defaults read ProTheme.colors; imageTint and
     * textColor both default to the same timeTitle color.
     */
    @Composable
    fun colors(
        containerColor: Color = ProTheme.colors.bottomBarBg,
        imageTint: Color? = ProTheme.colors.timeTitle,
        textColor: Color = ProTheme.colors.timeTitle,
        thumbColor: Color = Color.White,
        activeTrackColor: Color = ProTheme.colors.activeTrackColor,
        inactiveTrackColor: Color = ProTheme.colors.inactiveTrackColor
    ): SeekBarColors = SeekBarColors(
        containerColor = containerColor,
        imageTint = imageTint,
        textColor = textColor,
        thumbColor = thumbColor,
        activeTrackColor = activeTrackColor,
        inactiveTrackColor = inactiveTrackColor
    )
}
