/*
 * Two-value choice between the dark and light styles, stored in ProTheme.pallet.
 */
package com.lanrotro.ledlamppro.ui.compose.theme

enum class StylePallet {
    // 暗色模式
    DARK,

    // 亮色模式
    LIGHT;
}
