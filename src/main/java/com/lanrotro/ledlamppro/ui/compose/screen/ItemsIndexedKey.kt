package com.lanrotro.ledlamppro.ui.compose.screen

import kotlin.jvm.internal.Lambda

// Maps an item position to the key produced by the given key function
class ItemsIndexedKey(private val key: (Int, Any) -> Any, private val items: List<Any>) : Lambda<Any>(1),
    Function1<Int, Any> {
    /**
     * An index outside items throws IndexOutOfBoundsException before the key function runs.
     */
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
