/*
 * One image record from a list reply; only customInformation may be absent, and it defaults to
 * null.
 */
package com.lanrotro.elcloudgallery.CGSession

data class CGResultImageInfo(
    val theme: Int,
    val category: Int,
    val subcategory: Int,
    val serialNo: Int,
    val fileType: Int,
    val version: Int,
    val url: String,
    val customInformation: String? = null,
) {
}
