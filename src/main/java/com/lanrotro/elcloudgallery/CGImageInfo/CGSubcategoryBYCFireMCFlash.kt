/*
 * Under the dark theme a subcategory has one more image than its code; under light it has none.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

sealed class CGSubcategoryBYCFireMCFlash : CGSubcategoryNormal() {
	override fun imageCount(theme: CGTheme): Int = when(theme){
		CGTheme.dark -> this.value + 1
		CGTheme.light -> 0
	} 
}
