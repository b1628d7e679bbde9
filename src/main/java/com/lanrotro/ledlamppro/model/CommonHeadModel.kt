/*
 * Header item for a list, holding a name and hovering by default.
 */
package com.lanrotro.ledlamppro.model

import com.drake.brv.item.ItemHover

data class CommonHeadModel @JvmOverloads constructor(
    val name: String = ""
) : ItemHover {
    override var itemHover = true
}
