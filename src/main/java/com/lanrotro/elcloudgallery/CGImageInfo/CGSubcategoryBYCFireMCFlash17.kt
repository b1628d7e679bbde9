/*
 * Singleton subcategory with a fixed value. It is written to an Android Parcel as one int and
 * unparcels back to this same object instead of a new instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash17 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 17

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash17> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash17> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash17 {
            // Reads and discards the one int that writeToParcel wrote, keeping the parcel's read
            // position aligned for later fields.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash17
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash17?> = arrayOfNulls(size)
    }
}
