/*
 * Identifies one image by theme, category, subcategory and serial number.
 */
package com.lanrotro.elcloudgallery.CGSession

data class CGParametersImageID(val theme: Int, val category: Int, val subcategory: Int, val serialNo: Int)
