/*
 * Asks the cache manager to update the record for an image and its local path, and passes any
 * record it returns to the callback on the main dispatcher.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun imageInfoUpdateTask(imageInfo: CGImageInfo, localPath: String, gotImageList: (List<CGDataImageInfo>) -> Unit) {
    val dataImageInfo: CGDataImageInfo? = CGImageManager.cacheManager.updateImageInfo(imageInfo, localPath)
    // On a null result the callback is never called.
    if (dataImageInfo != null) {
        withContext(Dispatchers.Main) {
            gotImageList(listOf(dataImageInfo))
        }
    }
}
