/*
 * Sealed subcategory base whose subtypes each supply a file type and a screen count.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

sealed class CGSubcategoryExpandedCurtainLight: CGSubcategory() {
    abstract val fileType: CGFileType
    abstract val screenCount: Int
}
