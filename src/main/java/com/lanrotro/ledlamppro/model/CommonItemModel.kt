/*
 * Expandable list row whose children come from subList; it starts collapsed, with group position
 * zero.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemExpand

class CommonItemModel() : BaseObservable(), ItemExpand {

    override var itemExpand: Boolean = false
    override var itemGroupPosition: Int = 0
    /**
     * Returns null while subList is unset.
     */
    override fun getItemSublist(): List<Any?>? {
        return subList
    }

    var subList: List<Any>? = null


}
