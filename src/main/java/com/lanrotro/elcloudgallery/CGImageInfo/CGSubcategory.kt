/*
 * Sealed Parcelable root of all subcategories, each with an integer code.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcelable

sealed class CGSubcategory: Parcelable {
	abstract val value: Int
}
