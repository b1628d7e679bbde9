/*
 * Singleton subclass of CGSubcategoryBYCFireMCFlash whose value is 78; it goes into a Parcel as
 * one int and always comes back as itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash78 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 78

    override fun describeContents(): Int = 0

    /**
     * Writes only the int 1. No state goes in, because the object has none beyond its fixed value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash78> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash78> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash78 {
            // Takes the one int off the Parcel without checking it, keeping the read position in
            // step with writeToParcel, and returns the singleton.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash78
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash78?> = arrayOfNulls(size)
    }
}
