package com.lanrotro.ledlamppro.ui.eave.mode

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

@Composable
internal fun ColumnScope.EaveModeSelectViewDropdownContent(
    modeList: List<EaveModeItemL1>,
    curIndexL1: Int,
    onSelectedL1: (Int) -> Unit,
    expanded: MutableState<Boolean>
) {
    // One row per top-level entry, in list order, so the index given to onSelectedL1 indexes
    // modeList; an empty list shows no rows.
    modeList.forEachIndexed { index, item ->
        val itemSelected = curIndexL1 == index
        DropdownItem(
            name = stringResource(item.name),
            selected = itemSelected,
            onSelected = {
                onSelectedL1(index)
                // Close the dropdown after a selection
                expanded.value = false
            }
        )
    }
}
