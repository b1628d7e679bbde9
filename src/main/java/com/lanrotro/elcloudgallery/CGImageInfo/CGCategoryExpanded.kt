/*
 * Sealed base for expanded categories; a when over them can be exhaustive.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

sealed class CGCategoryExpanded : CGCategory()
