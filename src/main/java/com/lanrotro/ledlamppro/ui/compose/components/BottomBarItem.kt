/*
 * Defines the fixed set of bottom-bar tabs as singleton objects, each binding a route string to
 * three drawable ids and a title string id. Nothing is computed or changed at runtime; every value
 * is set once when its object is first used. Several tabs reuse the same icons, and the SLYGD tabs
 * copy all fields from their fish-tank counterparts, so their route strings are identical. Data
 * objects compare equal only to themselves. Code that compares routes treats such pairs as one
 * tab, while code that compares objects keeps them apart.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.lanrotro.ledlamppro.R

/**
 * All five properties are read-only and set by each subclass's constructor call. The three images
 * are the selected icon, the unselected icon and the unLightSelected variant, and title is a
 * string resource id rather than text.
 */
sealed class BottomBarItem(
    val route: String,
    @DrawableRes val selectedImage: Int,
    @DrawableRes val unSelectedImage: Int,
    @DrawableRes val unLightSelectedImage: Int,
    @StringRes val title: Int,
) {
    /**
     * The route is "rhythm", but the label comes from common_mic, so the route and the visible
     * title do not share a name.
     */
    data object Rhythm : BottomBarItem(
        route = "rhythm",
        selectedImage = R.drawable.ic_tab_music_s,
        unSelectedImage = R.drawable.ic_tab_music_l,
        unLightSelectedImage = R.drawable.l_ic_tab_music_l,
        title = R.string.common_mic,
    )

    data object Palette : BottomBarItem(
        route = "palette",
        selectedImage = R.drawable.ic_tab_palette_s,
        unSelectedImage = R.drawable.ic_tab_palette_l,
        unLightSelectedImage = R.drawable.l_ic_tab_palette_l,
        title = R.string.common_palette,
    )

    data object Scene : BottomBarItem(
        route = "scene",
        selectedImage = R.drawable.ic_tab_scene_s,
        unSelectedImage = R.drawable.ic_tab_scene_l,
        unLightSelectedImage = R.drawable.l_ic_tab_scene_l,
        title = R.string.common_scene,
    )

    data object Mode : BottomBarItem(
        route = "mode",
        selectedImage = R.drawable.ic_tab_mode_s,
        unSelectedImage = R.drawable.ic_tab_mode_l,
        unLightSelectedImage = R.drawable.l_ic_tab_mode_l,
        title = R.string.common_mode,
    )

    data object Diy : BottomBarItem(
        route = "diy",
        selectedImage = R.drawable.ic_tab_diy_s,
        unSelectedImage = R.drawable.ic_tab_diy_l,
        unLightSelectedImage = R.drawable.l_ic_tab_diy_l,
        title = R.string.common_diy,
    )

    data object Illumination : BottomBarItem(
        route = "illumination",
        selectedImage = R.drawable.ic_tab_illumination_s,
        unSelectedImage = R.drawable.ic_tab_illumination_l,
        unLightSelectedImage = R.drawable.l_ic_tab_illumination_l,
        title = R.string.common_illumination,
    )

    data object StringLights : BottomBarItem(
        route = "stringlights",
        selectedImage = R.drawable.ic_tab_stringlights_s,
        unSelectedImage = R.drawable.ic_tab_stringlights_l,
        unLightSelectedImage = R.drawable.l_ic_tab_stringlights_l,
        title = R.string.common_stringlights,
    )

    data object Timing : BottomBarItem(
        route = "timing",
        selectedImage = R.drawable.ic_tab_timing_s,
        unSelectedImage = R.drawable.ic_tab_timing_l,
        unLightSelectedImage = R.drawable.l_ic_tab_timing_l,
        title = R.string.common_timing,
    )

    data object More : BottomBarItem(
        route = "more",
        selectedImage = R.drawable.ic_tab_more_s,
        unSelectedImage = R.drawable.ic_tab_more_l,
        unLightSelectedImage = R.drawable.l_ic_tab_more_l,
        title = R.string.string_more,
    )

    /**
     * Setting passes the same three drawables as More. The two tabs look identical except for
     * their label, and they differ in route.
     */
    data object Setting : BottomBarItem(
        route = "setting",
        selectedImage = R.drawable.ic_tab_more_s,
        unSelectedImage = R.drawable.ic_tab_more_l,
        unLightSelectedImage = R.drawable.l_ic_tab_more_l,
        title = R.string.setting,
    )

    /**
     * The fish-tank and four-way fish-tank bars share these routes, so one click handler serves both.
     */
    data object FishTankPalette : BottomBarItem(
        route = "ftPalette",
        selectedImage = R.drawable.ic_tab_palette_s,
        unSelectedImage = R.drawable.ic_tab_palette_l,
        unLightSelectedImage = R.drawable.l_ic_tab_palette_l,
        title = R.string.common_palette,
    )

    /**
     * The fish-tank tabs reuse the generic palette, mode, scene and timing icons. Their
     * "ft"-prefixed routes keep them from matching the plain "palette", "mode" and so on.
     */
    data object FishTankMode : BottomBarItem(
        route = "ftMode",
        selectedImage = R.drawable.ic_tab_mode_s,
        unSelectedImage = R.drawable.ic_tab_mode_l,
        unLightSelectedImage = R.drawable.l_ic_tab_mode_l,
        title = R.string.common_mode,
    )

    /**
     * Carousel shows the scene icons, but its label comes from
     * string_common_symphony_favorite_function rather than common_scene.
     */
    data object FishTankCarousel : BottomBarItem(
        route = "ftCarousel",
        selectedImage = R.drawable.ic_tab_scene_s,
        unSelectedImage = R.drawable.ic_tab_scene_l,
        unLightSelectedImage = R.drawable.l_ic_tab_scene_l,
        title = R.string.string_common_symphony_favorite_function,
    )

    data object FishTankTiming : BottomBarItem(
        route = "ftTiming",
        selectedImage = R.drawable.ic_tab_timing_s,
        unSelectedImage = R.drawable.ic_tab_timing_l,
        unLightSelectedImage = R.drawable.l_ic_tab_timing_l,
        title = R.string.common_timing,
    )

    /**
     * Reading FishTankPalette's properties here initializes that object first. The result has the
     * route "ftPalette" and the same icons and title, but SLYGDPalette != FishTankPalette.
     */
    data object SLYGDPalette : BottomBarItem(
        FishTankPalette.route, FishTankPalette.selectedImage, FishTankPalette.unSelectedImage,
        FishTankPalette.unLightSelectedImage, FishTankPalette.title,
    )

    data object SLYGDMode : BottomBarItem(
        FishTankMode.route, FishTankMode.selectedImage, FishTankMode.unSelectedImage,
        FishTankMode.unLightSelectedImage, FishTankMode.title,
    )

    /**
     * Despite the Favorite name, this tab mirrors FishTankCarousel, so its route is "ftCarousel".
     */
    data object SLYGDFavorite : BottomBarItem(
        FishTankCarousel.route, FishTankCarousel.selectedImage, FishTankCarousel.unSelectedImage,
        FishTankCarousel.unLightSelectedImage, FishTankCarousel.title,
    )

    /**
     * Editing a FishTank object's values also changes its SLYGD copy, because the copies read them
     * rather than repeat them.
     */
    data object SLYGDTiming : BottomBarItem(
        FishTankTiming.route, FishTankTiming.selectedImage, FishTankTiming.unSelectedImage,
        FishTankTiming.unLightSelectedImage, FishTankTiming.title,
    )
}
