/*
 * Invokes the download callback with the image and its local path, on the caller's dispatcher.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo

internal suspend fun notifyImageDownloaded(gotImage: (CGImageInfo, String) -> Unit, imageInfo: CGImageInfo, localPath: String) {
    gotImage(imageInfo, localPath)
}
