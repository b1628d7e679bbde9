/*
 * Checkable list entry for a device address, with a name, icon path, integer type and last-row
 * flag.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable

data class CommonVirtualCheckModel(
    var address: String,
    var imgPath: String = "",
    var name: String,
    var type: Int,
    var checked: Boolean,
    var isLast: Boolean //是否是列表最后一项

) : BaseObservable()
