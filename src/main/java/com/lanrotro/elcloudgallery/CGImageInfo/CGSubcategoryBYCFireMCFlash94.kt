/*
 * Singleton subcategory with value 94 whose parcel form is one fixed int, turned back into this
 * same object on reading.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash94 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int
        get() = 94

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash94> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash94 {
            // Skips over the int from writeToParcel so reads stay aligned with writes; the result
            // is this object whatever the int holds.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash94
        }

        override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryBYCFireMCFlash94>(size)
    }
}
