/*
 * Singleton subclass of CGSubcategoryBYCFireMCFlash whose value is 50; it goes into a Parcel as
 * one int and always comes back as itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash50 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 50

    override fun describeContents(): Int = 0

    /**
     * Writes only the int 1. No state goes in, because the object has none beyond its fixed value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash50> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash50> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash50 {
            // Takes the one int off the Parcel without checking it, keeping the read position in
            // step with writeToParcel, and returns the singleton.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash50
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash50?> = arrayOfNulls(size)
    }
}
