/*
 * Singleton subcategory with value 95 that writes a single constant int to a Parcel and reads back
 * as this instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash95 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int
        get() = 95

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash95> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash95 {
            // Reads past the int stored by writeToParcel to keep the parcel aligned; the value
            // read plays no part in the result.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash95
        }

        override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryBYCFireMCFlash95>(size)
    }
}
