/*
 * LitePal row for one favourited command, its numeric fields defaulting to -1, tied to a device or
 * device group.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

class ELKCollectMode(
    var id: Long=0,
    var cmd: Int = -1,//对应收藏的cmd
    var type: Int = -1,//收藏的cmd类型
    var index: Int = -1,//第几项
    var collectionType: Int = -1,//收藏类型
    var device: ELKDevice? = null,
    var deviceGroup: ELKDeviceGroup? = null,
): LitePalSupport()
