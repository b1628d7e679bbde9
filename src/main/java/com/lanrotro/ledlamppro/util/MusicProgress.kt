package com.lanrotro.ledlamppro.util

import android.widget.ImageView
import com.lanrotro.ledlamppro.model.MusicModel

/** A playing position in ms as the 0..100 progress of the music seek bar; 0 without a track. */
fun calcProgress(ms: Int, music: MusicModel?): Int =
    if (music == null || music.duration <= 0) 0 else (ms * 100L / music.duration).toInt()

/** A 0..100 seek-bar progress as the position in ms in the track. */
fun progress2Ms(progress: Int, music: MusicModel): Long = music.duration * progress / 100

@JvmName("progress2MsOf")
fun Int.progress2Ms(music: MusicModel): Long = progress2Ms(this, music)

/** A 0..100 seek-bar progress shown as the "mm:ss" position in the track. */
fun ms2TimeFormat(progress: Int, music: MusicModel): String = ms2TimeFormat(progress2Ms(progress, music))

@JvmName("ms2TimeFormatOf")
fun Int.ms2TimeFormat(music: MusicModel): String = ms2TimeFormat(this, music)

/** The level of an image view's level-list drawable (play/pause, play-mode icons). */
var ImageView.imageLevel: Int
    get() = drawable?.level ?: 0
    set(value) = setImageLevel(value)
