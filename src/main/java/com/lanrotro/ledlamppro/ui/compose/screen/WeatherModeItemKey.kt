/*
 * Adapts a key function taking index and item into the grid's index-only key callback.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

class WeatherModeItemKey(
    private val key: Function2<Int, Int, Any?>,
    private val items: List<Int>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(index, items[index])
    }
}
