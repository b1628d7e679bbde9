package com.lanrotro.ledlamppro.ui.compose.components

/**
 * Always returns null, so every row shares one content type.
 */
class ModeListItemContentType(private val items: List<String>) : (Int) -> Any? {
    // Items have no content type; the lookup still checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
