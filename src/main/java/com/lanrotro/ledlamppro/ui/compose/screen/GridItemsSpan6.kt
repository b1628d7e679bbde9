/*
 * Adapts a span function taking scope, index and effect to the grid's span signature, which takes
 * only scope and index.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.lanrotro.ledlamppro.database.ELKEffect

class GridItemsSpan6(
    private val span: (LazyGridItemSpanScope, index: Int, item: ELKEffect) -> GridItemSpan,
    private val items: List<ELKEffect>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope is passed through unchanged. An index outside items throws before span is called.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
