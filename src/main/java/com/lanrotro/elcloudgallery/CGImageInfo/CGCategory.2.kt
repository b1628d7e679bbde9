package com.lanrotro.elcloudgallery.CGImageInfo

/**
 * An index at or past size yields null, but a negative index still throws.
 */
fun List<CGSubcategory>.item(index: Int): CGSubcategory? = if (index < size) get(index) else null
