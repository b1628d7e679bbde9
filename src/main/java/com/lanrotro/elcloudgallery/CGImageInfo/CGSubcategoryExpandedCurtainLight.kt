package com.lanrotro.elcloudgallery.CGImageInfo

/**
 * Sealed, so a `when` over its subtypes can be exhaustive without else.
 */
sealed class CGSubcategoryExpandedCurtainLight: CGSubcategory() {
    abstract fun getFileType(): CGFileType
    abstract fun getScreenCount(): Int
}
