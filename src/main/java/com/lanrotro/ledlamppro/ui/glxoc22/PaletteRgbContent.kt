package com.lanrotro.ledlamppro.ui.glxoc22

import androidx.compose.runtime.Composable
import com.lanrotro.ledlamppro.ui.compose.components.PaletteRGBComponent

/**
 * Composable odpowiedzialne za wyświetlanie palety kolorów RGB.
 *
 * @param fragment Referencja do głównego fragmentu, umożliwiająca
 * bezpośredni dostęp do stanów i funkcji ble.
 */
class PaletteRgbContent(private val fragment: GlxOc22DiyFragment) {

    @Composable
    operator fun invoke() {
        PaletteRGBComponent(
            onColorChange = { color ->
                val argbColor = color.toInt()
                if (fragment.isFillingEmptySlot && fragment.selectedBlockIndex >= 6 && fragment.selectedBlockIndex < fragment.colorBlockState.size) {
                    // Only slots from index 6 up to the list's end take the colour, and only while
                    // an empty slot is being filled; the colour is still applied and sent either
                    // way.
                    fragment.colorBlockState[fragment.selectedBlockIndex] = argbColor
                }
                fragment.normalColorState.value = argbColor
                fragment.sendColorCommand()
            }
        )
    }
}
