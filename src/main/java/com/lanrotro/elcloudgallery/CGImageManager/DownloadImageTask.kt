/*
 * Downloads one image to its cache destination path and acts only when the download succeeds:
 * expanded curtain light zip archives go to the image manager for handling, and non-zip files are
 * reported to the callback on the main dispatcher.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGCacheManager.CGCacheManager
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainLight
import com.lanrotro.elcloudgallery.CGImageInfo.CGFileType
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo
import com.lanrotro.elcloudgallery.CGSession.CGSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadImageTask(imageInfo: CGImageInfo, gotImage: (CGImageInfo, String) -> Unit) {
    val localPath = CGCacheManager.destinationPath(imageInfo)
    val downloaded = CGSession.downloadFile(imageInfo.url, localPath)
    if (downloaded) {
        // A zip of any other category gets no callback here.
        if (imageInfo.fileType == CGFileType.zip) {
            if (imageInfo.imageID.category is CGCategoryExpandedCurtainLight) {
                CGImageManager.handlingExpandedCurtainLightFile(imageInfo, localPath, gotImage)
            }
        } else {
            withContext(Dispatchers.Main) {
                notifyImageDownloaded(gotImage, imageInfo, localPath)
            }
        }
    }
}
