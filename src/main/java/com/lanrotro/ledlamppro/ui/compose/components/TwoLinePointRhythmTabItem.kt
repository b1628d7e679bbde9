/*
 * Defines the three rhythm tabs (mic, music and phone) as fixed objects. Each one pairs a route
 * string with a mipmap image and a title string resource.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanrotro.ledlamppro.R

/**
 * Being sealed, a when over these items can be exhaustive without an else branch.
 */
sealed class TwoLinePointRhythmTabItem(
    val route: String, @DrawableRes val selectedImage: Int, @StringRes val title: Int
) {
    data object Mic : TwoLinePointRhythmTabItem(
        "mic", R.mipmap.ic_rhythm_tab_mic_off, R.string.common_rhythm_tab_mic
    )

    data object Music : TwoLinePointRhythmTabItem(
        "music", R.mipmap.ic_rhythm_tab_music_off, R.string.common_rhythm_tab_music
    )

    data object Phone : TwoLinePointRhythmTabItem(
        "phone", R.mipmap.ic_rhythm_tab_phone_off, R.string.common_rhythm_tab_phone_mic
    )
}
