/*
 * Identifies an image by theme, category, subcategory and serial number, and joins them with
 * underscores into a base file name; category 8, subcategory 0 and serial 3 give "<theme>_8_0_3".
 * For curtain-light subcategories it checks a folder for one app file and one device file per
 * screen, and returns whether all of them exist together with the paths it found.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import java.io.File

data class CGImageID(
	val theme           : CGTheme,
	val category        : CGCategory,
	val subcategory     : CGSubcategory,
	val serialNo        : Int
) {
	val fileName: String = "${theme.name}_${category.value}_${subcategory.value}_${serialNo}"

	fun verifyCurtainLightFolder(folder: String): Triple<Boolean, String?, List<String>?> {
		return when(subcategory) {
			is CGSubcategoryExpandedCurtainLight -> this.verifyCurtainLightFolder(folder, subcategory)
			else -> Triple(false, null, null)
		}
	}

	fun verifyCurtainLightFolder(folder: String, subcategory: CGSubcategoryExpandedCurtainLight): Triple<Boolean, String?, List<String>> {
		val appName = "${this.fileName}_app${subcategory.fileType.fileExtension}"
		val appPath: String? = if(this.fileExists(folder, appName)) "${folder}${File.separator}${appName}" else null
		val devicePathList: MutableList<String> = mutableListOf<String>()
		(1..subcategory.screenCount).forEach { idx ->
			val devName = "${this.fileName}_device_$idx${subcategory.fileType.fileExtension}"
			if(this.fileExists(folder, devName)) devicePathList.add("${folder}${File.separator}${devName}")
		}

		// The flag is true only if the app file exists and every index from 1 to screenCount has a
		// device file; screenCount 3 needs _device_1 through _device_3.
		return Triple<Boolean, String?, List<String>>(
			(appPath != null) && (devicePathList.size == subcategory.screenCount),
			appPath, 
			devicePathList
		)
	}

	/**
	 * When the folder is missing or cannot be listed, listFiles returns null, so the result is
	 * false.
	 */
	fun fileExists(folder: String, fileName: String): Boolean {
		return File(folder).listFiles()?.firstOrNull { file->
			file.name == fileName
		} != null
	}
}
