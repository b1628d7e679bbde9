/*
 * Holds a Bluetooth name and position alongside raw numeric theme, category, subcategory and
 * serial number, and turns the numbers into a typed CGImageID.
 */
package com.lanrotro.elcloudgallery.CGCacheManager

import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGTheme

data class CGDataBluetoothImageIndex
    (
    val bluetoothName: String,
    val position: Int,
    val theme: Int,
    val category: Int,
    val subcategory: Int,
    val serialNo: Int
    )
{
    /** Prepare imageID for the image
     * @return imageID, or null if theme, category or subcategory is unknown
     */
    fun getImageID(): CGImageID?
    {
        val theme = CGTheme.create(this.theme) ?: return null
        val category = CGCategory.create(this.category) ?: return null
        // The subcategory is looked up on the resolved category, so the category must resolve
        // first; the first lookup that fails makes the whole result null.
        val subcategory = category.getSubcategory(this.subcategory) ?: return null
        return CGImageID( theme, category, subcategory, serialNo)
    }
}
