package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cancels pending work first, then reports cached images on Main, refreshes them, and fetches the
 * rest, so gotImageList can run several times per call.
 */
suspend fun getImageInfoList(imageIDList: List<CGImageID>, gotImageList: (List<CGDataImageInfo>) -> Unit) {
    // Cancel all operation
    CGImageManager.cancelAll()

    val uncapturedIDList = arrayListOf<CGImageID>()

    val existingIDList = CGImageManager.cacheManager.getImageInfoList(imageIDList)

    val result = CGImageManager.checkLocalFile(existingIDList)

    // Stale entries are dropped before the size check so they count as uncaptured.
    CGImageManager.cacheManager.removeImageInfo(result.nonexistent) // Remove nonexistent first.

    if (result.existing.size != imageIDList.size) { // Existing list is not equal the params' list.
        uncapturedIDList.addAll(CGImageManager.getUncapturedIDList(imageIDList, result.existing))
    }

    // The callback may see an empty list when nothing is cached yet.
    withContext(Dispatchers.Main) { // return existing first.
        gotImageList(result.existing)
    }

    CGImageManager.checkAndUpdate(result.existing, gotImageList)

    if (uncapturedIDList.isNotEmpty()) { // Request uncaptured list when uncaptured list isn't empty
        CGImageManager.addImages(uncapturedIDList, gotImageList)
    }
}
