/*
 * Derives each grid item's key from its index and list item.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

class GroupingItemKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
