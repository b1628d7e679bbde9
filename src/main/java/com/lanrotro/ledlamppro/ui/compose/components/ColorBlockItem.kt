/*
 * Draws one square cell of a lazy color grid from a list of packed color ints. The cell gets a
 * white frame while the shared curIndex holds its position. A tap runs a ColorBlockClick built
 * once per index, callback and color, which passes the selection on and then reports the color.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ColorBlockItem(
    private val items: List<Int>,
    private val onValueChange: (Int) -> Unit,
    private val curIndex: MutableIntState,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The int is used directly as an ARGB color below, and an index outside the list throws
        // here.
        val item = items[index]
        val modifier = Modifier
            .aspectRatio(1f)
            .size(70.dp)
            .background(Color(item))
            // The selected block gets a white frame
            .border(
                width = 2.dp,
                color = if (curIndex.intValue == index) Color.White else Color.Transparent
            )

        // curIndex is not a key because the same state object is captured; the click reads and
        // writes it when it runs, not when it is built.
        val onClick = remember(index, onValueChange, item) {
            ColorBlockClick(
                index = index,
                onValueChange = onValueChange,
                color = item,
                curIndex = curIndex,
            )
        }

        Box(
            modifier = modifier
                .clickable(
                    onClick = onClick
                )
        )
    }
}
