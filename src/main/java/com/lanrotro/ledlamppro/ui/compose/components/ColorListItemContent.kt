/*
 * Composes one horizontally padded color entry of a lazy list from items, marking it selected when
 * its index equals curIndex.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A lambda composing a list item content.
 */
internal class ColorListItemContent(
    private val items: List<Int>,
    private val curIndex: Int,
    private val onClick: (Int) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // remember, keyed on onClick and index, keeps the same ColorItemClick instance across
        // recompositions until either key changes.
        ColorScrollItem(
            modifier = Modifier.padding(horizontal = 5.dp, vertical = 0.dp),
            color = items[index],
            selected = curIndex == index,
            onClick = remember(onClick, index) { ColorItemClick(onClick, index) },
        )
    }
}
