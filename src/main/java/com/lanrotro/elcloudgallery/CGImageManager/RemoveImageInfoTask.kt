/*
 * Removes one cached image record through the image manager's cache manager, as a suspending call.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo

internal suspend fun removeImageInfoTask(dataImageInfo: CGDataImageInfo) {
    CGImageManager.cacheManager.removeImageInfo(dataImageInfo)
}
