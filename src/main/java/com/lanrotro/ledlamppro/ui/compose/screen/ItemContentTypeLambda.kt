/*
 * Gives every grid item a null content type, though items[index] still throws for an out-of-range
 * index.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

class ItemContentTypeLambda(
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
