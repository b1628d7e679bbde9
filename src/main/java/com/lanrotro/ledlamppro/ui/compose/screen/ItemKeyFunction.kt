/*
 * Adapts a key lambda to index-only form by passing items[index] along.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

class ItemKeyFunction(private val key: (index: Int, item: Number) -> Any, private val items: List<Number>) :
    Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
