/*
 * Subcategory singleton with code 1, so it reports two images under the dark theme and none under
 * light. Parceling writes one int, and CREATOR reads it back and returns this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash1 : CGSubcategoryBYCFireMCFlash() {
	override val value: Int = 1
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	@JvmField
	val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash1> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash1> {
		override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash1 {
			// The int is consumed, but its value is never checked.
			parcel.readInt()
			return CGSubcategoryBYCFireMCFlash1
		}
		override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash1?> = arrayOfNulls(size)
	}
}
