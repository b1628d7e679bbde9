/*
 * Lists the player commands as a sealed set; Play and ChangeMode carry a mode value, the rest are
 * singletons.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import com.lanrotro.ledlamppro.AppConstant

sealed interface PlayAction {
    data class Play(val playMode: MusicPlayMode) : PlayAction
    data object ToList : PlayAction
    data object Prev : PlayAction
    data object Next : PlayAction
    data class ChangeMode(val listMode: AppConstant.PlayModeEnum) : PlayAction
}
