/*
 * Touches items at the given index, failing when out of range, and returns null.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.activity

internal class ItemsIndexedNull7(private val items: List<Any?>) :
        Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
