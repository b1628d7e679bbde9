package com.lanrotro.ledlamppro.ui.compose.components

/**
 * A lambda returning a key for a specific list item index.
 */
class ColorListKeyLambda(
    private val key: (Int, Int) -> Any,
    private val items: List<Int>,
) : (Int) -> Any {

    /**
     * Throws for an index outside items. The key sees both the position and the color value.
     */
    override fun invoke(index: Int) = key.invoke(index, items[index])
}
