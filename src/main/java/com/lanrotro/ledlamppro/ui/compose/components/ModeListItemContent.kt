/*
 * Draws one row of a lazy list of mode names as a ModeScrollItem, marked selected when its index
 * equals curIndex; a click passes that index to onClick.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ModeListItemContent(
    private val items: List<String>,
    private val curIndex: Int,
    private val onClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) = ModeScrollItem(
        modifier = Modifier.padding(horizontal = 10.dp),
        text = items[index],
        selected = curIndex == index,
        onClick = { onClick(index) }
    )
}
