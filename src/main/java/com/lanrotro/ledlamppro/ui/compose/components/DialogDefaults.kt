/*
 * Builds DialogColors from theme values at composition time, so callers can override only the
 * properties they need.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight

object DialogDefaults {
    /**
     * This is Composable because the defaults read ProTheme.colors. The left text color is a fixed
     * literal and the right brush is a top-level value, and neither is read from the theme.
     */
    @Composable
    fun colors(
        containerColor: Color = ProTheme.colors.bottomBarBg,
        dividerColor: Color = ProTheme.colors.dialogDivider,
        titleColor: Color = ProTheme.colors.dialogText,
        leftTextColor: Color = Color(0xFF889BAD),
        rightTextBrush: Brush = horizontalBrushLight,
    ): DialogColors =
        DialogColors(
            containerColor = containerColor,
            dividerColor = dividerColor,
            titleColor = titleColor,
            leftTextColor = leftTextColor,
            rightTextBrush = rightTextBrush,
        )
}
