/*
 * Returns a null content type for every index after reading items at that index.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

class ItemTypeFunction(private val items: List<Number>) :
    Function1<Int, Any?> {
    override operator fun invoke(index: Int) = items[index].let { null }
}
