package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.model.MusicModel

/*
 * Conversions between a track's play position in ms and the 0..100 progress of its seek bar.
 */

/** The position in ms as a percentage of the track (0 without a track or duration). */
fun calcProgress(progress: Int, music: MusicModel?): Int {
    val duration = music?.duration ?: 0L
    return if (duration <= 0L) 0 else (progress * 100L / duration).toInt().coerceIn(0, 100)
}

/** A seek-bar percentage as the position in ms of the track. */
fun progress2Ms(progress: Int, music: MusicModel): Long = music.duration * progress / 100

@JvmName("progress2MsOf")
fun Int.progress2Ms(music: MusicModel): Long = progress2Ms(this, music)

/** A seek-bar percentage as the track time "mm:ss". */
fun ms2TimeFormat(progress: Int, music: MusicModel): String = ms2TimeFormat(progress2Ms(progress, music))

@JvmName("ms2TimeFormatOf")
fun Int.ms2TimeFormat(music: MusicModel): String = ms2TimeFormat(this, music)
