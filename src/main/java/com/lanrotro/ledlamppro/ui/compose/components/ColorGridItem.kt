/*
 * Renders one cell of a lazy grid of Compose colors as a ColorBox. The cell is marked selected
 * when the shared selectedIndex holds its position, and taps go through a ColorGridPickClick.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

class ColorGridItem(
    private val items: List<Color>,
    private val selectedIndex: MutableState<Int>,
    private val onColorSelected: (Color) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val item = items[index]
        // Reading the state during composition means a change of selection recomposes this cell.
        val isSelected = index == selectedIndex.value

        // selectedIndex is left out of the keys because the click writes to the captured state
        // object itself.
        val onClick = remember(index, onColorSelected, item) {
            ColorGridPickClick(
                selectedIndex = selectedIndex,
                index = index,
                onColorSelected = onColorSelected,
                color = item,
            )
        }

        ColorBox(
            item,
            isSelected,
            onClick
        )
    }
}
