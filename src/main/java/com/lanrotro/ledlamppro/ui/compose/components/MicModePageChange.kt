package com.lanrotro.ledlamppro.ui.compose.components

import kotlinx.coroutines.delay

// Reports the settled pager page after a short delay.
internal suspend fun onMicModePageChanged(page: Int, onPageChange: (Int) -> Unit) {
    // If the calling coroutine is cancelled within these 100 ms, the page is never reported.
    delay(100)
    onPageChange(page)
}
