/*
 * Stores the shared CGCacheManager instance for this context on CGImageManager for later calls.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import android.content.Context
import com.lanrotro.elcloudgallery.CGCacheManager.CGCacheManager

suspend fun initCacheManager(context: Context) {
    CGImageManager.cacheManager = CGCacheManager.getInstance(context)
}
