/*
 * Sealed subcategory base whose subtypes report an image count computed for a given theme.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

sealed class CGSubcategoryNormal: CGSubcategory() {
    abstract fun imageCount(theme: CGTheme): Int
}
