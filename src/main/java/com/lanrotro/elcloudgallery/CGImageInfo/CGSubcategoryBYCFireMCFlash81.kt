/*
 * Singleton subcategory holding value 81 that survives parceling: writeToParcel puts one int into
 * the Parcel, and the CREATOR reads that int back and returns this same object instead of building
 * a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash81 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 81

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the marker 1, not 81, so the Parcel never carries the value itself.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash81> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash81> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash81 {
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash81
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash81?> = arrayOfNulls(size)
    }
}
