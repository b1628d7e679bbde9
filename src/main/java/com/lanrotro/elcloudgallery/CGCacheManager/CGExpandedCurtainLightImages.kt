/*
 * Paths of expanded curtain-light images: one app image plus a list of device images.
 */
package com.lanrotro.elcloudgallery.CGCacheManager

data class CGExpandedCurtainLightImages(
    val appImage: String,
    val devcieImageList: List<String>
)
