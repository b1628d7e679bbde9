/*
 * Tap action for a color grid cell that records the cell as selected and then reports its Color.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class ColorGridPickClick(
    private val selectedIndex: MutableState<Int>,
    private val index: Int,
    private val onColorSelected: (Color) -> Unit,
    private val color: Color,
) : Function0<Unit> {
    override fun invoke() {
        // The selection is stored first, so the callback already sees the new index; tapping cell
        // 3 sets the value to 3.
        selectedIndex.value = index
        onColorSelected(color)
    }
}
