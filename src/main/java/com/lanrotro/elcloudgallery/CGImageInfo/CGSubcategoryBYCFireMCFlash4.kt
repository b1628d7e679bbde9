/*
 * Singleton subcategory with a fixed value. It is written to an Android Parcel as one int and
 * unparcels back to this same object instead of a new instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash4 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 4

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash4> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash4> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash4 {
            // Reads and discards the one int that writeToParcel wrote, keeping the parcel's read
            // position aligned for later fields.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash4
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash4?> = arrayOfNulls(size)
    }
}
