/*
 * Holds value 87 as a singleton. Writing to a Parcel adds one int, and reading consumes that int
 * and returns the existing object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash87 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 87

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Marker 1 only. The value 87 is never written, since the identity comes from the CREATOR
        // that reads the int.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash87> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash87> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash87 {
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash87
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash87?> = arrayOfNulls(size)
    }
}
