/*
 * Defers reporting a local-file check: each invoke passes the check's existing entries to the
 * stored gotImageList callback.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo

class CGImageManagerGetImageInfoListNotifier(
    private val gotImageList: (List<CGDataImageInfo>) -> Unit,
    private val localFileResult: CGImageManager.CheckLocalFileResult
) {
    fun invoke() {
        gotImageList(localFileResult.existing)
    }
}
