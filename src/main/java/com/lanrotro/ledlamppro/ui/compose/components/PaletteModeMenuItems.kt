/*
 * Renders a dropdown row per string resource id in modeList, highlights the row at curIndexL1, and
 * on click reports the row's index and closes the menu via the shared expanded state.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

internal class PaletteModeMenuItems(private val modeList: List<Int>, private val curIndexL1: Int, private val onMenuSelected: (Int) -> Unit, private val expanded: MutableState<Boolean>) { @Composable operator fun invoke(columnScope: ColumnScope) {
    with(columnScope) {
        modeList.forEachIndexed { index, mode ->
            val onClick = remember(onMenuSelected, index) {
                {
                    onMenuSelected(index)
                    // Writing false to the shared state closes the menu once the selection is
                    // reported.
                    expanded.value = false
                }
            }
            BlackDropdownItem(
                text = stringResource(mode), isSelected = curIndexL1 == index, onClick = onClick
            )
        }
    }
} }
