package com.lanrotro.ledlamppro.ui.compose.screen

/**
 * Content type of each item; all items share the default null type.
 */
class WeatherModeItemType(private val items: List<Int>) : Function1<Int, Any?> {
    /**
     * Reads the item only so an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
