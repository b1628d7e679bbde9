/*
 * Singleton subclass of CGSubcategoryBYCFireMCFlash whose value is 67; it goes into a Parcel as
 * one int and always comes back as itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash67 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 67

    override fun describeContents(): Int = 0

    /**
     * Writes only the int 1. No state goes in, because the object has none beyond its fixed value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash67> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash67> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash67 {
            // Takes the one int off the Parcel without checking it, keeping the read position in
            // step with writeToParcel, and returns the singleton.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash67
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash67?> = arrayOfNulls(size)
    }
}
