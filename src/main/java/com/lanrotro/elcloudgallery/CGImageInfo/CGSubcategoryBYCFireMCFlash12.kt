/*
 * Subcategory singleton with code 12, so it reports thirteen images under the dark theme and none
 * under light. Parceling writes one int, and CREATOR reads it back and returns this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash12 : CGSubcategoryBYCFireMCFlash() {
	override val value: Int = 12
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	@JvmField
	val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash12> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash12> {
		override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash12 {
			// The int is consumed, but its value is never checked.
			parcel.readInt()
			return CGSubcategoryBYCFireMCFlash12
		}
		override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash12?> = arrayOfNulls(size)
	}
}
