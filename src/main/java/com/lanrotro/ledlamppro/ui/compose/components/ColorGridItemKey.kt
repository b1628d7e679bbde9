/*
 * Supplies lazy grid item keys by passing each index and its Color to key.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.ui.graphics.Color

class ColorGridItemKey(
    private val key: (Int, Color) -> Any,
    private val items: List<Color>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
