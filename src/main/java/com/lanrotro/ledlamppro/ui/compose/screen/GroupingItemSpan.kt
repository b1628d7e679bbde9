/*
 * Adapts a span function that takes an index and its list string into the two-argument callback a
 * lazy grid span expects.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GroupingItemSpan(
    private val span: LazyGridItemSpanScope.(Int, String) -> GridItemSpan,
    private val items: List<String>
) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span.invoke(scope, index, items[index])
}
