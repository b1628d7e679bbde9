/*
 * Runs the batch download inside a supervisor scope, so a failing child coroutine does not by
 * itself cancel the scope.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo
import kotlinx.coroutines.supervisorScope

internal suspend fun downloadImagesTask(imageInfoList: List<CGImageInfo>, gotImage: (CGImageInfo, String) -> Unit) {
    supervisorScope {
        downloadImagesScope(imageInfoList, gotImage)
    }
}
