/*
 * Caches an image's info alongside its local file path and then reports it to a listener. An
 * instance is handed to CGImageManager.downloadImages as its per-image callback.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddExtendedImageInfoCallback(private val gotImageList: (List<CGDataImageInfo>) -> Unit) :
    (CGImageInfo, String) -> Unit {
    override fun invoke(imageInfo: CGImageInfo, localPath: String) {
        // The cache write runs in the manager's coroutine scope, so invoke returns immediately.
        // The listener is switched to Dispatchers.Main and receives a single-element list.
        CGImageManager.scope.launch {
            val dataImageInfo = CGImageManager.cacheManager.addImageInfo(imageInfo, localPath)
            withContext(Dispatchers.Main) {
                gotImageList(
                    listOf(
                        dataImageInfo
                    )
                )
            }
        }
    }
}
