/*
 * Singleton subclass of CGSubcategoryBYCFireMCFlash whose value is 80; it goes into a Parcel as
 * one int and always comes back as itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash80 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 80

    override fun describeContents(): Int = 0

    /**
     * Writes only the int 1. No state goes in, because the object has none beyond its fixed value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash80> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash80> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash80 {
            // Takes the one int off the Parcel without checking it, keeping the read position in
            // step with writeToParcel, and returns the singleton.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash80
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash80?> = arrayOfNulls(size)
    }
}
