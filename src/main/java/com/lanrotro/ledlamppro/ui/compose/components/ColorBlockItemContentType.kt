package com.lanrotro.ledlamppro.ui.compose.components

class ColorBlockItemContentType(
    private val items: List<Int>,
) : Function1<Int, Any?> {
    /**
     * The read comes first, so an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        // The item is read but every block shares the same (null) content type
        items[index]
        return null
    }
}
