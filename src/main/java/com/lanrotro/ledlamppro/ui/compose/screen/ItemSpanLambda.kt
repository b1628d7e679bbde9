/*
 * Adapts a span function that needs the item into the form a lazy grid calls with only a scope and
 * an index. The item is fetched from items by index, so an index out of range throws before the
 * span function runs.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanLambda(
    private val span: (LazyGridItemSpanScope, index: Int, item: Any?) -> GridItemSpan,
    private val items: List<Any>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return this.span(scope, index, items[index])
    }

}
