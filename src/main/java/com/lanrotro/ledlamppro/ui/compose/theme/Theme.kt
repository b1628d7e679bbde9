/*
 * Builds the app theme from a StylePallet. Each pallet picks a Material color scheme plus matching
 * ProColors and ProDrawables sets, and ProTheme places these sets into composition locals around a
 * MaterialTheme. Content reads the custom sets through LocalLcColors and LocalLcDrawables, which
 * fall back to the dark sets outside any provider. When ProTheme.auto is on, ProTheme rewrites the
 * shared ProTheme.pallet from the system dark setting.
 */
package com.lanrotro.ledlamppro.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R

private val DarkColorScheme = darkColorScheme(
    primary = colorB2212B34,
    secondary = color212B34700,
    tertiary = Pink80
)

private val LightColorScheme = lightColorScheme(
    primary = color33FFFFFF,
    secondary = Color.White.copy(alpha = 0.2f),
    tertiary = Pink40
)

/**
 * Arguments are positional, so the light and dark sets must list their 39 values in the same
 * constructor order for each slot to mean the same thing in both themes.
 */
private val ProLightColors = ProColors(
    horizontalBrushLight, brushWhite, color33FFFFFF, colorC4CED8, color33FFFFFF,
    Color.White, color33FFFFFF, color35465E, colorD3DDED, colorFFEFF2F9,
    color35465E, Color.White, color35465E, colorE6F0FF, colorD3DDED,
    colorE2EDFC, colorD3DDED, color66FFFFFF, color66537899, colorFFC8D8E5,
    color33FFFFFF, colorFF121116, colorFF121116, colorFFDCE2EE, colorFFDCE2EE,
    colorFFEFF2F9, Color.White, Color.White, colorFFE5EAF3, Color(0xFFA1A1A1),
    colorFFDCE2EE, colorFFEFF2F9, color8099AF, color1A87FE, colorD3DDED,
    color35465E, brushD3DDED, color4B5C6C, colorD3DDED)

private val ProDarkColors = ProColors(
    horizontalBrush, brushBFD0D9, colorB2212B34, color515E6A, colorFF3E4C5A.copy(alpha = 0.6f),
    colorFF1D1C21, color19FFFFFF, Color.White, color304251, colorFF2C2B30,
    colorD7DEE8, colorD7DEE8, Color.White, color192C3D, color122434,
    color1D3244, colorB23E4B57, color515E6A, colorE5212B34, colorFF122231,
    color99212B34, Color.White, colorFFBEBEC0, colorFF1D1C21, colorFF92929B,
    colorFF2C2B30, colorFF3F3E41, colorFF535353, colorFF1D1C21, Color(0xFF5E5E5E),
    colorFF92929B, colorFF2C2B30, color515E6A, color1A87FE, color304251,
    Color.White, brush3E4B5770, color999FAD, color304251)

/**
 * Each of the 30 positions pairs with the same position in ProDarkDrawables; the light resources
 * mostly carry an l_ prefix or an _l suffix.
 */
private val ProLightDrawables = ProDrawables(
    R.drawable.l_ic_icon, R.mipmap.l_ic_image, R.mipmap.l_ic_camera,
    R.mipmap.l_ic_mode_style_default,
    R.mipmap.l_ic_menu_tab_bar,
    R.mipmap.l_ic_menu_beehive,
    R.mipmap.l_ic_mode_style_gif,
    R.mipmap.l_ic_mode_style_text,
    R.mipmap.l_ic_mirror_open,
    R.mipmap.l_ic_mirror_close,
    R.drawable.l_ic_attribute,
    R.drawable.l_bg_not_time_empty,
    R.mipmap.l_ic_open_action,
    R.drawable.l_ic_time_add,

    R.drawable.bottom_bar_palette_l_v5,
    R.drawable.bottom_bar_rhythm_l_v5,
    R.drawable.bottom_bar_scene_l_v5,
    R.drawable.bottom_bar_timing_l_v5,
    R.drawable.bottom_bar_open_l_v5,
    R.drawable.bottom_bar_close_l_v5,
    R.drawable.ic_rgb_text_l,
    R.drawable.ic_t_add_l,
    R.drawable.ic_t_delete_l,
    R.mipmap.ic_rhythm_tab_mic_off_l,
    R.mipmap.ic_rhythm_tab_phone_off_l,
    R.mipmap.ic_rhythm_tab_music_off_l,
    R.drawable.ic_mic_open_l,
    R.drawable.ic_mic_close_l,
    R.mipmap.faq_icon_black,
    R.drawable.l_ic_motor
)

private val ProDarkDrawables = ProDrawables(
    R.drawable.ic_icon, R.mipmap.ic_image, R.mipmap.ic_camera,
    R.mipmap.ic_mode_style_default,
    R.mipmap.ic_menu_tab_bar,
    R.mipmap.ic_menu_beehive,
    R.mipmap.ic_mode_style_gif,
    R.mipmap.ic_mode_style_text,
    R.mipmap.ic_mirror_open,
    R.mipmap.ic_mirror_close,
    R.drawable.ic_attribute,
    R.drawable.bg_not_time_empty,
    R.mipmap.ic_open_action,
    R.drawable.ic_time_add,

    R.drawable.bottom_bar_palette_d_v5,
    R.drawable.bottom_bar_rhythm_d_v5,
    R.drawable.bottom_bar_scene_d_v5,
    R.drawable.bottom_bar_timing_d_v5,
    R.drawable.bottom_bar_open_d_v5,
    R.drawable.bottom_bar_close_d_v5,
    R.drawable.ic_rgb_text_d,
    R.drawable.ic_t_add,
    R.drawable.ic_t_delete,
    R.mipmap.ic_rhythm_tab_mic_off,
    R.mipmap.ic_rhythm_tab_phone_off,
    R.mipmap.ic_rhythm_tab_music_off,
    R.drawable.ic_mic_open,
    R.drawable.ic_mic_close,
    R.mipmap.faq_icon_white,
    R.drawable.ic_motor
)

/**
 * Static locals are read without per-reader tracking, so replacing the provided object recomposes
 * the whole subtree; outside any provider, readers get the dark sets.
 */
val LocalLcColors = staticCompositionLocalOf { ProDarkColors }
val LocalLcDrawables = staticCompositionLocalOf { ProDarkDrawables }

@Composable
fun ProvideLcColors(colors: ProColors, content: @Composable () -> Unit) {
    // remember keeps one copy for the life of this call site, and update is called with the
    // incoming colors on every recomposition. The same instance is therefore provided each time
    // rather than a new object.
    val colorPalette = remember { colors.copy() }
    colorPalette.update(colors)
    CompositionLocalProvider(LocalLcColors provides colorPalette) {
        content()
    }
}

@Composable
fun ProvideLcDrawables(drawables: ProDrawables, content: @Composable () -> Unit) {
    // Same pattern as ProvideLcColors: a single remembered copy is refreshed from the argument on
    // each recomposition.
    val lcDrawables = remember { drawables.copy() }
    lcDrawables.update(drawables)
    CompositionLocalProvider(LocalLcDrawables provides lcDrawables) { content() }
}

/**
 * Returns a Pair so ProTheme can destructure the Material scheme and the custom colors together;
 * because there is no else branch, the when must cover every StylePallet value.
 */
private fun getColors(pallet: StylePallet) = when (pallet) {
    StylePallet.DARK -> DarkColorScheme to ProDarkColors
    StylePallet.LIGHT -> LightColorScheme to ProLightColors
}

private fun getDrawables(pallet: StylePallet) = when (pallet) {
    StylePallet.DARK -> ProDarkDrawables
    StylePallet.LIGHT -> ProLightDrawables
}

@Composable
fun ProTheme(
    style: StylePallet = ProTheme.pallet,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // In auto mode the stored pallet follows the system dark setting
    if (ProTheme.auto) ProTheme.pallet = if (darkTheme) StylePallet.DARK else StylePallet.LIGHT
    // The style default was evaluated before the auto assignment above. A pallet change made there
    // reaches the colors only through a later call that reads ProTheme.pallet again.
    val (colorScheme, lightningColors) = getColors(style)
    // Drawables are provided outermost and colors inside them, so everything under MaterialTheme
    // sees both locals.
    ProvideLcDrawables(getDrawables(style)) {
        ProvideLcColors(lightningColors) {
            MaterialTheme(
                colorScheme = colorScheme,  content = content)
        }
    }
}

/**
 * Top-level spacing constants in dp, exported alongside the theme.
 */
val topMargin = 50.dp
val bottomMargin = 40.dp
