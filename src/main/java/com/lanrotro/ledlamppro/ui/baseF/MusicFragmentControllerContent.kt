/*
 * Draws the music playback bar from the fragment's state flows and turns its callbacks into writes
 * on the fragment or calls on its play service. Dragging the progress sets a pressed flag and the
 * new fraction, and releasing seeks and clears that flag. A mode change always ends editing, while
 * prev, play and next end editing and act only when a service is bound.
 */
package com.lanrotro.ledlamppro.ui.baseF

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ui.compose.components.MusicControllerComponent
import com.lanrotro.ledlamppro.ui.compose.components.MusicPlayMode

internal class MusicFragmentControllerContent(
    private val fragment: MusicFragment,
) {
    @Composable
    fun Content() {
        // 音乐播放控制
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each value is collected from a fragment flow, so a change in any one of them
            // recomposes this column.
            val playOrderMode by fragment.playOrderModeState.collectAsState()
            val isPlaying by fragment.isPlayState.collectAsState()
            val curPlayMusic by fragment.curPlayMusic.collectAsState()
            val progress by fragment.curMusicMsState.collectAsState()
            val isEditing by fragment.isEditState.collectAsState()

            // onMsChange only marks the progress as pressed and stores the dragged fraction. The
            // seek waits for toSeek on release, and toSeek always clears the pressed flag, even
            // when it cannot seek.
            MusicControllerComponent(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 20.dp),
                playMode = playOrderMode,
                isPlay = isPlaying,
                isEdit = isEditing,
                curMusicMs = progress,
                onMsChange = {
                    fragment.mProgressPressed = true
                    fragment.curMusicMsState.value = it
                },
                curPlayMusic = curPlayMusic,
                toSeek = {
                    val value = fragment.mPlayService
                    if (value != null) {
                        if (value.curPlayingMusic != null) {
                            // The stored fraction is scaled by the track duration. For example,
                            // 0.25 with a duration of 200000 gives seekTo(50000). Nothing is
                            // sought when no service is bound or no music is playing.
                            value.seekTo((fragment.curMusicMsState.value * curPlayMusic.duration).toInt())
                        }
                    }
                    fragment.mProgressPressed = false
                },
                changeMode = {
                    if (fragment.isEdit) {
                        // Toggling a true flag always gives false, so changing the mode ends
                        // editing whether or not a service exists.
                        fragment.isEdit = !fragment.isEdit
                    }
                    when (it) {
                        // Taps cycle the mode from LOOP to SHUFFLE to SINGLE and back to LOOP. The
                        // branch for the current mode writes the next mode.
                        AppConstant.PlayModeEnum.SHUFFLE -> {
                            fragment.playOrderModeState.value =
                                AppConstant.PlayModeEnum.SINGLE
                        }

                        AppConstant.PlayModeEnum.LOOP -> {
                            fragment.playOrderModeState.value =
                                AppConstant.PlayModeEnum.SHUFFLE
                        }

                        AppConstant.PlayModeEnum.SINGLE -> {
                            fragment.playOrderModeState.value =
                                AppConstant.PlayModeEnum.LOOP
                        }
                    }
                },
                prev = {
                    val mHubService = fragment.mPlayService
                    if (mHubService != null) {
                        // Editing ends only inside the service check, so with no bound service the
                        // tap changes neither the edit flag nor playback.
                        if (fragment.isEdit) {
                            fragment.isEdit = !fragment.isEdit
                        }
                        mHubService.prev()
                    }
                },
                play = {
                    val mHubService = fragment.mPlayService
                    if (mHubService != null) {
                        // isEditState is not touched here. Only the edit callback below writes
                        // both isEditState and isEdit together.
                        if (fragment.isEdit) {
                            fragment.isEdit = !fragment.isEdit
                        }
                        // playPause toggles playback on the service. The new state reaches this UI
                        // only through fragment.isPlayState.
                        mHubService.playPause()
                    }
                },
                next = {
                    val mHubService = fragment.mPlayService
                    if (mHubService != null) {
                        if (fragment.isEdit) {
                            fragment.isEdit = !fragment.isEdit
                        }
                        mHubService.next()
                    }
                },
                edit = { edit ->
                    fragment.isEditState.value = edit
                    fragment.isEdit = edit
                }
            )
        }
    }
}
