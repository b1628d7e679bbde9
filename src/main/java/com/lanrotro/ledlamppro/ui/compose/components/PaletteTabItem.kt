/*
 * Defines a closed set of palette tabs, each pairing a route string with a string resource id for
 * its label; since the class is sealed, a when over these objects can be exhaustive.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.StringRes
import com.lanrotro.ledlamppro.R

sealed class PaletteTabItem(
    val route: String,
    @StringRes val title: Int
) {
    data object Colorful : PaletteTabItem("colorful", R.string.string_wu_tab_name_colored_light)

    data object Warm : PaletteTabItem("warm", R.string.string_wu_tab_name_warm_light)

    data object Cold : PaletteTabItem("cold", R.string.string_wu_tab_name_cold_light)

    data object Adjust : PaletteTabItem("adjust", R.string.string_wu_tab_name_colored_light)

    data object ColdAndWarm : PaletteTabItem("coldAndWarm", R.string.string_wu_tab_name_cold_and_warm)

    /**
     * Shares the route "coldAndWarm" with ColdAndWarm, so anything keyed on route alone treats the
     * two as one tab.
     */
    data object HeadLight : PaletteTabItem("coldAndWarm", R.string.symphony_thunder_before)

    data object TailLight : PaletteTabItem("colorful", R.string.symphony_thunder_after)

    data object Tv : PaletteTabItem("tv", R.string.string_tab_name_tv)

    data object NightLight : PaletteTabItem("warm", R.string.string_two_way_mode_night_lamp)
}
