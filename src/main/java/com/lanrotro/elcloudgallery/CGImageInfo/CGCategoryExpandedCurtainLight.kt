/*
 * Sealed subtype of CGCategoryExpanded; direct subclasses must share this package and module.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

sealed class CGCategoryExpandedCurtainLight : CGCategoryExpanded()
