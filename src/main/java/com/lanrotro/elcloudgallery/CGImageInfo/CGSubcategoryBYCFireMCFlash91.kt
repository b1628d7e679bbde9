/*
 * Singleton subcategory with value 91 that is parceled as a single constant int and unparceled
 * back to this one instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash91 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int
        get() = 91

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash91> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash91 {
            // Reads and discards the int written by writeToParcel so the parcel position stays in
            // step with what was written.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash91
        }

        override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryBYCFireMCFlash91>(size)
    }
}
