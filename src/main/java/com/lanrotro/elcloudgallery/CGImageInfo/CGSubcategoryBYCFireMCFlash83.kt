/*
 * Holds subcategory value 83 as a singleton that can be written to a Parcel and restored from one,
 * without ever creating a second instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash83 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 83

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash83> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash83> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash83 {
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash83
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash83?> = arrayOfNulls(size)
    }
}
