/*
 * Turns a list callback into a per-image callback, where each downloaded image launches an update
 * of its cached record on the image manager's scope.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo
import kotlinx.coroutines.launch

internal fun imageInfoUpdateHandler(gotImageList: (List<CGDataImageInfo>) -> Unit): (CGImageInfo, String) -> Unit = { imageInfo, localPath ->
    CGImageManager.scope.launch {
        imageInfoUpdateTask(imageInfo, localPath, gotImageList)
    }
}
