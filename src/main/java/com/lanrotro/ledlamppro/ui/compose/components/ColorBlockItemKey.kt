/*
 * Supplies lazy grid item keys by passing each index and its color int to key.
 */
package com.lanrotro.ledlamppro.ui.compose.components

class ColorBlockItemKey(
    private val key: (Int, Int) -> Any,
    private val items: List<Int>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
