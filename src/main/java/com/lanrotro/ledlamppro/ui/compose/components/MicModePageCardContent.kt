package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.Composable

// Body of the mic mode pager card: renders the content for the given page.
@Composable
internal fun MicModePageCardContent(
    content: @Composable (Int) -> Unit,
    page: Int
) = content(page)
