/*
 * Supplies a null content type for every grid item index.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

class GroupingItemContentType(private val items: List<String>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
