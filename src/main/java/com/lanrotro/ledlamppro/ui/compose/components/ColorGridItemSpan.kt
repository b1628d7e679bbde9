/*
 * Adapts a span rule that wants the cell's Color to the grid's (scope, index) span signature.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.graphics.Color

class ColorGridItemSpan(
    private val span: (LazyGridItemSpanScope, Int, Color) -> GridItemSpan,
    private val items: List<Color>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The Color is read on each call, so an index outside items throws.
        return span(scope, index, items[index])
    }
}
