/*
 * Builds a MusicControllerColors whose colors each default to a ProTheme value, so callers
 * override only the colors they need.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

/**
 * Music Controller 默认样式配置
 */
object MusicControllerDefaults {
    /**
     * Must run inside composition because the defaults read ProTheme.colors; icon tint and time
     * text both default to the same timeTitle color.
     */
    @Composable
    fun colors(
        containerColor: Color = ProTheme.colors.bottomBarBg,
        tintColor: Color = ProTheme.colors.timeTitle,
        timeTextColor: Color = ProTheme.colors.timeTitle,
        activeTrackColor: Color = ProTheme.colors.activeTrackColor,
        inactiveTrackColor: Color = ProTheme.colors.inactiveTrackColor
    ): MusicControllerColors {
        return MusicControllerColors(
            containerColor = containerColor,
            tintColor = tintColor,
            timeTextColor = timeTextColor,
            activeTrackColor = activeTrackColor,
            inactiveTrackColor = inactiveTrackColor
        )
    }
}
