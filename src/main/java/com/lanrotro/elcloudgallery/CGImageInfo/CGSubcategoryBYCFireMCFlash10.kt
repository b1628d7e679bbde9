/*
 * Subcategory singleton with code 10, so it reports eleven images under the dark theme and none
 * under light. Parceling writes one int, and CREATOR reads it back and returns this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash10 : CGSubcategoryBYCFireMCFlash() {
	override val value: Int = 10
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	@JvmField
	val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash10> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash10> {
		override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash10 {
			// The int is consumed, but its value is never checked.
			parcel.readInt()
			return CGSubcategoryBYCFireMCFlash10
		}
		override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash10?> = arrayOfNulls(size)
	}
}
