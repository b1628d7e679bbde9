/*
 * Subcategory singleton with code 0, so it reports one image under the dark theme and none under
 * light. Parceling writes one int, and CREATOR reads it back and returns this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash0 : CGSubcategoryBYCFireMCFlash() {
	override val value: Int = 0
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	@JvmField
	val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash0> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash0> {
		override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash0 {
			// The int is consumed, but its value is never checked.
			parcel.readInt()
			return CGSubcategoryBYCFireMCFlash0
		}
		override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash0?> = arrayOfNulls(size)
	}
}
