/*
 * Adapts a span rule that wants the item's color to the grid's (scope, index) span signature.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ColorBlockItemSpan(
    private val span: (LazyGridItemSpanScope, Int, Int) -> GridItemSpan,
    private val items: List<Int>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The color is looked up per call, so the index must be in range.
        return span(scope, index, items[index])
    }
}
