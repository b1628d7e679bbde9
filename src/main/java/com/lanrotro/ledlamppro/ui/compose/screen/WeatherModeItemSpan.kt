/*
 * Adapts a span function that takes scope, index and item into the grid's two-argument span
 * callback. It passes items[index] as the item.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class WeatherModeItemSpan(
    private val span: Function3<LazyGridItemSpanScope, Int, Int, GridItemSpan>,
    private val items: List<Int>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span.invoke(scope, index, items[index])
    }
}
