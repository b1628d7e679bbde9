/*
 * Wraps a two-argument key function so callers pass only an index into items.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.activity

internal class ItemsIndexedKey5(private val key: (Int, Any?) -> Any, private val items: List<Any?>) :
        Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
