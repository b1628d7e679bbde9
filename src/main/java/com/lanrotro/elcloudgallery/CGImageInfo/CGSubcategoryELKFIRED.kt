package com.lanrotro.elcloudgallery.CGImageInfo

sealed class CGSubcategoryELKFIRED : CGSubcategoryNormal() {
	override fun imageCount(theme: CGTheme): Int = when(theme){
		// Dark count is value + 1, so ELKFIRED11 has 12 images. Light has none.
		CGTheme.dark -> this.value + 1
		CGTheme.light -> 0
	}
}
