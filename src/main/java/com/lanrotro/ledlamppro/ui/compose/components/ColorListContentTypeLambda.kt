package com.lanrotro.ledlamppro.ui.compose.components

/**
 * A lambda returning the content type for a specific list item index (always null).
 */
class ColorListContentTypeLambda(
    private val items: List<Int>,
) : (Int) -> Any? {

    /**
     * The result is always null, but indexing still throws for an index outside items.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
