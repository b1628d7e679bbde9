/*
 * Parcelable singleton holding value 88. A write and a read each handle one int, and the read
 * gives back this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash88 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 88

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash88> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash88> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash88 {
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash88
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash88?> = arrayOfNulls(size)
    }
}
