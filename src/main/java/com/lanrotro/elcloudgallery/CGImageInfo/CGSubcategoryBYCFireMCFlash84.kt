/*
 * Singleton subcategory with value 84. Parceling stores one int, and the creator reads and
 * discards it, then returns this object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash84 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 84

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The same marker 1 is written whatever the value is. Which object comes back is decided
        // by the CREATOR that reads it.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash84> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash84> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash84 {
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash84
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash84?> = arrayOfNulls(size)
    }
}
