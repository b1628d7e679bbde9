/*
 * Decoded reply of an image-info-list request: status code, message and image records.
 */
package com.lanrotro.elcloudgallery.CGSession

data class CGResultGetImageInfoList (
    val code: Int,
    val msg: String,
    val imageInfoList: List<CGResultImageInfo>,
) {}
