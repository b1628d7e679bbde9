package com.lanrotro.ledlamppro.ui.eave.mode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun LazyItemScope.EaveModeSelectL2ItemContent(
    curIndexL2: Int,
    index: Int,
    text: EaveModeItemL2,
    onSelected: (Int) -> Unit
) {
    // A row is marked selected only when its position equals curIndexL2; a tap reports the
    // position, not the item.
    val selected = curIndexL2 == index
    EaveModeItem(
        name = stringResource(text.name),
        selected = selected,
        onSelected = {
            onSelected(index)
        }
    )
}
