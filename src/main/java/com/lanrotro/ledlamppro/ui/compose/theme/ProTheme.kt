/*
 * Global theme access point: pallet and auto are app-wide snapshot state that any code may change.
 * colors and drawables read the current CompositionLocal values, so they work only inside
 * composable code.
 */
package com.lanrotro.ledlamppro.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object ProTheme {
    // 暗色模式和亮色模式切换
    var pallet by mutableStateOf(StylePallet.DARK)

    // 是否自动切换暗色模式
    var auto by mutableStateOf(false)

    val colors: ProColors
        @Composable get() = LocalLcColors.current

    // 当前主题的图片资源
    val drawables: ProDrawables
        @Composable get() = LocalLcDrawables.current
}
