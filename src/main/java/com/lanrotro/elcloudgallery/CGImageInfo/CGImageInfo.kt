/*
 * Pairs an image ID with its file type, version and URL; fullName appends the extension to the
 * ID's name, for example "<name>.png".
 */
package com.lanrotro.elcloudgallery.CGImageInfo

data class CGImageInfo(
	val imageID    : CGImageID,
	val fileType   : CGFileType,
	val version    : Int,
	val url        : String,
	val customInformation: String? = null
) {
	val fileName: String = imageID.fileName
	val fullName: String = fileName + fileType.fileExtension
}
