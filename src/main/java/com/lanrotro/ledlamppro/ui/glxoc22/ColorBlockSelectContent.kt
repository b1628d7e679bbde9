/*
 * Connects the color-block picker to the fragment's shared state. Tapping a block records its
 * index, and a filled block becomes the current color and is sent at once. Editing empties a
 * custom block.
 */
package com.lanrotro.ledlamppro.ui.glxoc22

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.ui.compose.components.ColorBlackSelect

class ColorBlockSelectContent(private val fragment: GlxOc22DiyFragment) {

    @Composable
    operator fun invoke() {
        ColorBlackSelect(
            modifier = Modifier
                .padding(horizontal = 30.dp, vertical = 0.dp)
                .padding(bottom = 20.dp),
            curSelectColorBlockIndex = fragment.selectedBlockIndex,
            colorList = fragment.colorBlockState,
            onBlockSelect = { selectedColorIndex, selectedColor ->
                fragment.selectedBlockIndex = selectedColorIndex
                if (selectedColor != null) {
                    // Bloki powyżej indeksu 5 są edytowalne przez użytkownika
                    fragment.isFillingEmptySlot = selectedColorIndex > 5
                    // Tapping index 7 sets the flag to true, so a later palette or RGB-dialog
                    // color also overwrites slot 7. Tapping index 3 sets it to false, which leaves
                    // the preset slots unchanged.
                    fragment.normalColorState.value = selectedColor
                    fragment.sendColorCommand()
                } else {
                    // An empty slot sends nothing. The flag lets the next chosen color fill the
                    // slot.
                    fragment.isFillingEmptySlot = true
                }
            },
            onEdit = { selectedColorIndex, selectedColor ->
                if (selectedColorIndex > 5) {
                    // Editing a preset block (0–5) does nothing. A custom block becomes null, so
                    // the next tap on it takes the else branch.
                    fragment.colorBlockState[selectedColorIndex] = null
                }
            }
        )
    }
}
