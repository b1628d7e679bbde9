package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.ui.graphics.Color

class ColorGridItemContentType(
    private val items: List<Color>,
) : Function1<Int, Any?> {
    /**
     * The read comes first, so an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        // The item is read but every cell shares the same (null) content type
        items[index]
        return null
    }
}
