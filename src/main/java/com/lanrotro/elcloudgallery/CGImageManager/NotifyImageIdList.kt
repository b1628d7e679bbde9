/*
 * Passes the image ID list to the callback unchanged, on the caller's dispatcher.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID

internal suspend fun notifyImageIdList(gotImageIDList: (List<CGImageID>) -> Unit, imageIDList: List<CGImageID>) {
    gotImageIDList(imageIDList)
}
