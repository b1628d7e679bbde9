/*
 * Lists the two play states a music controller can be in.
 */
package com.lanrotro.ledlamppro.ui.compose.components

/**
 * 播放模式枚举
 */
enum class MusicPlayMode {
    PLAY,
    STOP
}
