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
    primary = ColorB2212B34,
    secondary = Color212B34700,
    tertiary = Pink80
)

private val LightColorScheme = lightColorScheme(
    primary = Color33FFFFFF,
    secondary = Color.White.copy(alpha = 0.2f),
    tertiary = Pink40
)

/**
 * Arguments are positional, so the order must match the ProColors constructor and stay aligned
 * with ProDarkColors.
 */
private val ProLightColors = ProColors(
    HorizontalBrushLight, BrushWhite, Color33FFFFFF, ColorC4CED8, Color33FFFFFF,
    Color.White, Color33FFFFFF, Color35465E, ColorD3DDED, ColorFFEFF2F9,
    Color35465E, Color.White, Color35465E, ColorE6F0FF, ColorD3DDED,
    ColorE2EDFC, ColorD3DDED, Color66FFFFFF, Color66537899, ColorFFC8D8E5,
    Color33FFFFFF, ColorFF121116, ColorFF121116, ColorFFDCE2EE, ColorFFDCE2EE,
    ColorFFEFF2F9, Color.White, Color.White, ColorFFE5EAF3, Color(0xFFA1A1A1),
    ColorFFDCE2EE, ColorFFEFF2F9)

private val ProDarkColors = ProColors(
    HorizontalBrush, BrushBFD0D9, ColorB2212B34, Color515E6A, ColorFF3E4C5A.copy(alpha = 0.6f),
    ColorFF1D1C21, Color19FFFFFF, Color.White, Color304251, ColorFF2C2B30,
    ColorD7DEE8, ColorD7DEE8, Color.White, Color192C3D, Color122434,
    Color1D3244, ColorB23E4B57, Color515E6A, ColorE5212B34, ColorFF122231,
    Color99212B34, Color.White, ColorFFBEBEC0, ColorFF1D1C21, ColorFF92929B,
    ColorFF2C2B30, ColorFF3F3E41, ColorFF535353, ColorFF1D1C21, Color(0xFF5E5E5E),
    ColorFF92929B, ColorFF2C2B30)

/**
 * Positional like the color sets: each slot here must hold the light counterpart of the same slot
 * in ProDarkDrawables.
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
    R.mipmap.faq_icon_black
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
    R.mipmap.faq_icon_white
)

/**
 * Without a provider above, readers get the dark sets.
 */
val LocalLcColors = staticCompositionLocalOf { ProDarkColors }
val LocalLcDrawables = staticCompositionLocalOf { ProDarkDrawables }

@Composable
fun ProvideLcColors(colors: ProColors, content: @Composable () -> Unit) {
    // The copy is made once for this call site and kept across recompositions; update() then loads
    // the current colors into it, so LocalLcColors keeps providing the same instance.
    val colorPalette = remember { colors.copy() }
    colorPalette.update(colors)
    CompositionLocalProvider(LocalLcColors provides colorPalette) {
        content()
    }
}

@Composable
fun ProvideLcDrawables(drawables: ProDrawables, content: @Composable () -> Unit) {
    // Same pattern as ProvideLcColors: one remembered copy, refreshed from drawables on each
    // recomposition.
    val lcDrawables = remember { drawables.copy() }
    lcDrawables.update(drawables)
    CompositionLocalProvider(LocalLcDrawables provides lcDrawables) { content() }
}

/**
 * Pairs the Material scheme with the matching ProColors so the two can never come from different
 * pallets.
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
    pallet: StylePallet = ProTheme.pallet,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // In auto mode the stored pallet follows the system dark setting
    if (ProTheme.auto) ProTheme.pallet = if (darkTheme) StylePallet.DARK else StylePallet.LIGHT
    // The default for pallet was read before the auto-mode assignment above, so a change made
    // there applies only from the next call that reads ProTheme.pallet.
    val (colorScheme, lightningColors) = getColors(pallet)
    // Drawables and colors both come from the same pallet, so icons and colors always switch
    // together.
    ProvideLcDrawables(getDrawables(pallet)) {
        ProvideLcColors(lightningColors) {
            MaterialTheme(
                colorScheme = colorScheme,  content = content)
        }
    }
}

val topMargin = 50.dp
val bottomMargin = 40.dp
