/*
 * Hands one cached image info to the listener, wrapped in a single-element list.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo

suspend fun deliverImageInfo(
    gotImageList: (List<CGDataImageInfo>) -> Unit,
    dataImageInfo: CGDataImageInfo
) {
    return gotImageList(
        listOf(
            dataImageInfo
        )
    )
}
