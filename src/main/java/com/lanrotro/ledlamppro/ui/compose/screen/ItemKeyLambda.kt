/*
 * Turns a key function that takes an index and an item into one that needs only the index, by
 * looking the item up in items.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

class ItemKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }

}
