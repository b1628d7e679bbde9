/*
 * Downloads every listed image, one at a time in list order.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.downloadImagesScope(imageInfoList: List<CGImageInfo>, gotImage: (CGImageInfo, String) -> Unit) {
    for (imageInfo in imageInfoList) {
        // Awaiting each async at once means one download ends before the next begins, and an
        // exception stops the loop.
        async {
            downloadImageTask(imageInfo, gotImage)
        }.await()
    }
}
