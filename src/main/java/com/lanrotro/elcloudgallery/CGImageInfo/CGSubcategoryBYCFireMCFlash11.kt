/*
 * Subcategory singleton with code 11, so it reports twelve images under the dark theme and none
 * under light. Parceling writes one int, and CREATOR reads it back and returns this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash11 : CGSubcategoryBYCFireMCFlash() {
	override val value: Int = 11
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	@JvmField
	val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash11> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash11> {
		override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash11 {
			// The int is consumed, but its value is never checked.
			parcel.readInt()
			return CGSubcategoryBYCFireMCFlash11
		}
		override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash11?> = arrayOfNulls(size)
	}
}
