package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanrotro.ledlamppro.R

/**
 * Defines a closed set of five bottom bar entries. Each entry pairs a route string with selected
 * and unselected drawable ids and a title string id. Because the class is sealed, a when over it
 * can be exhaustive.
 */
sealed class TwoLinePointBottomBarItem(
    val route: String,
    @DrawableRes
    val selectedImage: Int,
    @DrawableRes
    val unSelectedImage: Int,
    @StringRes
    val title: Int
) {
    /**
     * This route is the only one that starts with a capital letter, so any code that compares
     * routes must use this exact spelling.
     */
    data object Carousel : TwoLinePointBottomBarItem(
        route = "Carousel",
        selectedImage = R.mipmap.ic_tab_two_line_point_carouse_s,
        unSelectedImage = R.mipmap.ic_tab_two_line_point_carouse_l,
        title = R.string.common_carousel
    )

    data object Mode : TwoLinePointBottomBarItem(
        route = "mode",
        selectedImage = R.mipmap.ic_tab_two_line_point_mode_s,
        unSelectedImage = R.mipmap.ic_tab_two_line_point_mode_l,
        title = R.string.common_mode
    )

    /**
     * This entry's title uses the common_mic string, not a rhythm string.
     */
    data object Rhythm : TwoLinePointBottomBarItem(
        route = "rhythm",
        selectedImage = R.mipmap.ic_tab_two_line_point_rhythm_s,
        unSelectedImage = R.mipmap.ic_tab_two_line_point_rhythm_l,
        title = R.string.common_mic
    )

    data object Timing : TwoLinePointBottomBarItem(
        route = "timing",
        selectedImage = R.mipmap.ic_tab_two_line_point_timing_s,
        unSelectedImage = R.mipmap.ic_tab_two_line_point_timing_l,
        title = R.string.common_timing
    )

    data object Palette : TwoLinePointBottomBarItem(
        route = "palette",
        selectedImage = R.mipmap.ic_tab_two_line_point_palette_s,
        unSelectedImage = R.mipmap.ic_tab_two_line_point_palette_l,
        title = R.string.common_palette
    )
}
