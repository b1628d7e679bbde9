/*
 * Maps each file type to an integer code and an extension made from a dot plus the constant name,
 * so jpg gives ".jpg".
 */
package com.lanrotro.elcloudgallery.CGImageInfo

enum class CGFileType(val value: Int) {
	png(0),
	jpg(1),
	gif(2),
	zip(3);

	val fileExtension: String = ".${this.name}"

	companion object {
		fun create(value: Int): CGFileType? {
			CGFileType.values().forEach { fileType ->
				if(fileType.value == value) return fileType
			}
			// An unknown code yields null.
			return null
		}
	}
}
