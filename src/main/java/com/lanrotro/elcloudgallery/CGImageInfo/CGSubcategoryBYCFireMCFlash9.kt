/*
 * Singleton subcategory with value 9, serialised as a single int. The creator reads that int back
 * and returns this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash9 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 9

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 1 rather than 9, so the value never travels in the Parcel. The CREATOR that reads
        // the int fixes which object is returned.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash9> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash9> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash9 {
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash9
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash9?> = arrayOfNulls(size)
    }
}
