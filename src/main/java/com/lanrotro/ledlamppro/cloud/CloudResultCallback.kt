/*
 * Receives cloud gallery results in two steps: image IDs first, which need not be handled, then
 * image info.
 */
package com.lanrotro.ledlamppro.cloud

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID

interface CloudResultCallback {
    
    fun onImgIdsComplete(idsList: List<CGImageID>) {}
    
    fun onImgInfoComplete(infoList: List<CGDataImageInfo>)
}
