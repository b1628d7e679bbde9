/*
 * Parcelable singleton holding value 85. The writer and the reader each handle exactly one int, so
 * the two stay in step across a Parcel round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash85 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 85

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash85> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash85> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash85 {
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash85
        }

        // Returns an array of the requested size filled with nulls. Size 0 gives an empty array.
        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash85?> = arrayOfNulls(size)
    }
}
