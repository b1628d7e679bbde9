/*
 * Suspends while the pager animates to the given page, so it needs a coroutine.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPage(pagerState: PagerState, page: Int) {
  pagerState.animateScrollToPage(page)
}
