/*
 * Holds one mode entry: three Int values, an optional image path, and mutable index, type (default
 * -1), collect and star flags.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID

data class ModeCollectItem(
    val image: Int,
    val name: Int,
    val cmd: Int,
    val imgPath: String = "",
    var index: Int = 0,
    var type: Int = -1,
    var isCollect: Boolean = false,
    var modeImageID: CGImageID? = null,
    var showCollectStar: Boolean = true,
)
