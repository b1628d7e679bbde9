package com.lanrotro.ledlamppro.ui.compose.components

/**
 * Builds the key from the index and that item's text; out-of-range indexes throw.
 */
class ModeListItemKey(private val key: (Int, String) -> Any, private val items: List<String>) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
