/*
 * Singleton subcategory with a fixed value. It is written to an Android Parcel as one int and
 * unparcels back to this same object instead of a new instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash43 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 43

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash43> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash43> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash43 {
            // Reads and discards the one int that writeToParcel wrote, keeping the parcel's read
            // position aligned for later fields.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash43
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash43?> = arrayOfNulls(size)
    }
}
