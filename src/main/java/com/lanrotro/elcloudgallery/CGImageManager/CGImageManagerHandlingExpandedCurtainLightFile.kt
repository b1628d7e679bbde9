/*
 * Hands imageInfo and the triple's second element to gotImage, ignoring the first and third
 * elements.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo

suspend fun handlingExpandedCurtainLightFile(gotImage: (CGImageInfo, String) -> Unit,
                                             imageInfo: CGImageInfo, result: Triple<Boolean, String?, List<String>>) {
    gotImage(imageInfo, result.second!!)
}
