/*
 * Describes one device or group entry in a BRV list: identity, state, type and on/off status.
 */
package com.lanrotro.ledlamppro.model

import com.drake.brv.item.ItemPosition
import com.lanrotro.ledlamppro.AppConstant

data class Model(
    var id: Long,
    var uuid: String,
    var imgPath: String = "",
    var state: AppConstant.LPDeviceState,
    var isGroup: Boolean,
    var isBroadcast: Boolean,
    var name: String = "",
    var deviceSize: Int,
    var isOn: Boolean = false,
    var address: String? = "",
    var type: AppConstant.BleDeviceType,
    var originName: String = ""
) : ItemPosition {
    /**
     * ItemPosition lets the BRV adapter store this item's list position here; starts at zero.
     */
    override var itemPosition: Int = 0
}
