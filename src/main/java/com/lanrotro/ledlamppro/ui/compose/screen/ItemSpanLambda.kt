package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanLambda(
    private val span: (LazyGridItemSpanScope, index: Int, item: Any?) -> GridItemSpan,
    private val items: List<Any>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(span: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The parameter named span shadows the property, so this.span is needed to reach the
        // stored function.
        return this.span(span, index, items[index])
    }

}
