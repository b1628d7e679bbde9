/*
 * Loading phases that LoadingUtil broadcasts; LoadReady, LoadStart and Loading show the dialog and
 * start a timeout.
 */
package com.lanrotro.ledlamppro.ui.compose.components

sealed class LoadState {
    data object LoadStart : LoadState()
    data object Loading : LoadState()
    data object LoadReady : LoadState()
    data object Loaded : LoadState()
    data object UnLoaded : LoadState()
    data object TimeOut : LoadState()
}
