/*
 * Gives the time picker's default colors from the current ProTheme. It must be called from
 * composition because it reads the theme, and either color can be overridden.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

object TimePickerDefaults {
    @Composable
    fun colors(
        textColor: Color = ProTheme.colors.dialogText,
        curtainColor: Color = ProTheme.colors.selectedRhythmItemColorV5,
    ): TimePickerColors {
        return TimePickerColors(textColor, curtainColor)
    }
}
