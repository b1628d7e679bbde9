/*
 * A horizontal pager of eight music-rhythm preview GIFs that starts at a given scene and reports
 * the current page through a callback.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R

/** The LampAS rhythm scenes, one preview GIF a page; the page shown is reported on every change. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LampasRhythmGifPager(initialSceneIndex: Int = 0, onPageChange: (Int) -> Unit = {}) {
    // The list order defines the scene index that onPageChange reports.
    val gifs = listOf(
        R.drawable.gif_music_energy_one, R.drawable.gif_music_rhythm_one, R.drawable.gif_music_spectrum_one,
        R.drawable.gif_music_scroll_one, R.drawable.gif_music_energy_two, R.drawable.gif_music_rhythm_two,
        R.drawable.gif_music_spectrum_two, R.drawable.gif_music_scroll_two,
    )
    // initialSceneIndex is used only when the pager state is first created. Later changes to it do
    // not move the pager.
    val state = rememberPagerState(initialSceneIndex) { gifs.size }
    // The effect is keyed on currentPage. It reports the starting page once, then again each time
    // currentPage changes.
    LaunchedEffect(state.currentPage) { onPageChange(state.currentPage) }
    HorizontalPager(state) { page ->
        Gif(Modifier.padding(horizontal = 40.dp).fillMaxWidth().aspectRatio(1.35f), gifs[page])
    }
}
