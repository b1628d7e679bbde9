/*
 * Lets a grid ask for a span by scope and index alone: the item is read from items at that index
 * and passed with both to span.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.activity

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemsIndexedSpan6(
        private val span: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
        private val items: List<Any?>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
            span.invoke(scope, index, items[index])
}
