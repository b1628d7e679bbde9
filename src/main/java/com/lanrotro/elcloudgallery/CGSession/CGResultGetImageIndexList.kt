package com.lanrotro.elcloudgallery.CGSession

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataBluetoothImageIndex

/**
 * Filled by Gson from the JSON body of the by-Bluetooth-name request.
 */
data class CGResultGetImageIndexList(
    val code: Int,
    val msg: String,
    val imageIndexList: List<CGDataBluetoothImageIndex>?,
)
