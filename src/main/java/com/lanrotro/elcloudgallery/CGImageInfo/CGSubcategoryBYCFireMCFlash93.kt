/*
 * Singleton subcategory with value 93, parceled as a constant int and restored as the one existing
 * instance on read.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash93 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int
        get() = 93

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash93> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash93 {
            // Consumes the single int written on the way out, leaving the parcel positioned for
            // the next field; the number itself is not checked.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash93
        }

        override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryBYCFireMCFlash93>(size)
    }
}
