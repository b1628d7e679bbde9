/*
 * Defines four tab entries that carry only a route and resolve their icons during composition.
 * Unselected icons come from ProTheme.drawables, so they follow the active theme. Selected icons
 * are fixed v5 resources. The route strings are the same as those of the first four BottomBarItem
 * tabs.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

sealed class BottomBarItemV5(
    val route: String,
) {
    data object Rhythm : BottomBarItemV5(
        route = "rhythm",
    )

    data object Palette : BottomBarItemV5(
        route = "palette",
    )

    data object Scene : BottomBarItemV5(
        route = "scene",
    )

    data object Timing : BottomBarItemV5(
        route = "timing",
    )

    @Composable
    fun getUnSelectedImage(): Int {
        /**
         * The sealed class has exactly these four objects, so the when needs no else branch.
         * Adding a subclass breaks compilation here and below until it is mapped.
         */
        return when (this) {
            Palette -> ProTheme.drawables.unSelectedPalette
            Rhythm -> ProTheme.drawables.unSelectedRhythm
            Scene -> ProTheme.drawables.unSelectedScene
            Timing -> ProTheme.drawables.unSelectedTiming
        }
    }

    /**
     * The selected icons do not depend on the theme, so the same image shows in light and dark
     * mode.
     */
    @Composable
    @DrawableRes
    fun getSelectedImage(): Int {
        return when (this) {
            Palette -> R.drawable.ic_tab_palette_v5_s
            Rhythm -> R.drawable.ic_tab_music_v5_s
            Scene -> R.drawable.ic_tab_scene_v5_s
            Timing -> R.drawable.ic_tab_timing_v5_s
        }
    }


}
