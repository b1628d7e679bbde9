package com.lanrotro.ledlamppro.ui.compose.screen

import kotlin.jvm.internal.Lambda

// Content type lookup: every item has a null content type
class ItemsIndexedPlaceholder(private val items: List<Any?>) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Still fails fast on an out-of-range index, even though the result is always null.
        items[index]
        return null
    }
}
