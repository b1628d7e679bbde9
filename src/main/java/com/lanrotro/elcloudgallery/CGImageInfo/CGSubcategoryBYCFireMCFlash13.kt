/*
 * Subcategory singleton with code 13, so it reports fourteen images under the dark theme and none
 * under light. Parceling writes one int, and CREATOR reads it back and returns this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash13 : CGSubcategoryBYCFireMCFlash() {
	override val value: Int = 13
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	@JvmField
	val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash13> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash13> {
		override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash13 {
			// The int is consumed, but its value is never checked.
			parcel.readInt()
			return CGSubcategoryBYCFireMCFlash13
		}
		override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash13?> = arrayOfNulls(size)
	}
}
