/*
 * Singleton subcategory with value 89. Parceling writes one int, and the creator reads that int
 * and hands back this object instead of a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash89 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 89

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash89> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash89> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash89 {
            // Drops the one int written earlier, which keeps the Parcel position matched to what
            // writeToParcel produced.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash89
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash89?> = arrayOfNulls(size)
    }
}
