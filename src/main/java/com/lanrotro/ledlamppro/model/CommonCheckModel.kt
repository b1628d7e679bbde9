/*
 * Checkable device entry with id, uuid and an isSame flag; unlike the add model, only imgPath has
 * a default.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable
import com.lanrotro.ledlamppro.AppConstant

data class CommonCheckModel(
    var id: Long, var uuid: String, var address: String, var imgPath: String = "",
    var name: String,
    var type: AppConstant.BleDeviceType,
    var isSame: Boolean,
    var checked: Boolean,
    var isBroadcast: Boolean,
    var isLast: Boolean
) : BaseObservable()
