/*
 * Adapts a span lambda that takes an index and an item into the scope-and-index function a lazy
 * grid expects, looking up items[index] on each call.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanFunction(private val span: LazyGridItemSpanScope.(index: Int, item: Number) -> GridItemSpan,
                       private val items: List<Number>) :
    Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, index, items[index])
}
