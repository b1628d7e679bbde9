/*
 * Defines the same three rhythm tabs with a route and title, but returns icons through composable
 * getters. The selected icon is a fixed mipmap per tab, while the unselected one comes from
 * ProTheme.drawables, so both getters must be called inside a composition.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

sealed class RhythmTabItemV5(val route: String, @StringRes val title: Int) {
    @Composable
    @DrawableRes
    fun getSelectedImage(): Int {
        // No else branch is needed because the sealed class has exactly these three object cases.
        return when(this) {
            RhythmTabItemV5.Mic -> R.mipmap.ic_rhythm_tab_mic_on
            RhythmTabItemV5.Music -> R.mipmap.ic_rhythm_tab_music_on
            RhythmTabItemV5.Phone -> R.mipmap.ic_rhythm_tab_phone_on
        }
    }

    @Composable
    @DrawableRes
    fun getUnSelectedImage(): Int {
        return when(this) {
            RhythmTabItemV5.Mic -> ProTheme.drawables.unRhythmMic
            RhythmTabItemV5.Music -> ProTheme.drawables.unRhythmMusic
            RhythmTabItemV5.Phone -> ProTheme.drawables.unRhythmPhone
        }
    }

    data object Mic: RhythmTabItemV5("mic", R.string.common_rhythm_tab_mic)
    data object Music: RhythmTabItemV5("music", R.string.common_rhythm_tab_music)
    data object Phone: RhythmTabItemV5("phone", R.string.common_rhythm_tab_phone_mic)
}
