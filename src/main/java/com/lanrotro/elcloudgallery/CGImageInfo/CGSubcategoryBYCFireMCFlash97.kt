/*
 * Singleton subcategory with value 97 that a Parcel stores as one constant int, restored on
 * reading as this instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash97 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int
        get() = 97

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash97> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash97 {
            // Advances past the int from writeToParcel, keeping the parcel aligned; returning the
            // object itself keeps identity across parceling.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash97
        }

        override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryBYCFireMCFlash97>(size)
    }
}
