/*
 * Defines the three rhythm tabs as sealed singletons, each holding a route key, selected and
 * unselected icon ids, and a title string id.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanrotro.ledlamppro.R

/**
 * All four values are set per case at construction, so they can be read outside a composition.
 */
sealed class RhythmTabItem(val route: String, @DrawableRes val selectedImage: Int, @DrawableRes val unSelectedImage: Int, @StringRes val title: Int) {
    data object Mic: RhythmTabItem("mic", R.mipmap.ic_rhythm_tab_mic_on, R.mipmap.ic_rhythm_tab_mic_off, R.string.common_rhythm_tab_mic)
    data object Music: RhythmTabItem("music", R.mipmap.ic_rhythm_tab_music_on, R.mipmap.ic_rhythm_tab_music_off, R.string.common_rhythm_tab_music)
    data object Phone: RhythmTabItem("phone", R.mipmap.ic_rhythm_tab_phone_on, R.mipmap.ic_rhythm_tab_phone_off, R.string.common_rhythm_tab_phone_mic)
}
