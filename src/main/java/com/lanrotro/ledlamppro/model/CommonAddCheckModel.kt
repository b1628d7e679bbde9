/*
 * Mutable data-binding model for one checkable BLE device entry; image path, detail and both flags
 * default to empty or false.
 */
package com.lanrotro.ledlamppro.model

import androidx.databinding.BaseObservable
import com.lanrotro.ledlamppro.AppConstant

data class CommonAddCheckModel(
    var address: String, var imgPath: String = "",
    var name: String,
    var type: AppConstant.BleDeviceType, var checked: Boolean, var detail: String = "",
    var isBroadcast: Boolean = false,
    var isLast : Boolean = false
) : BaseObservable()
