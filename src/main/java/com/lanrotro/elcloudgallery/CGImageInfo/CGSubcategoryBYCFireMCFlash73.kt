/*
 * Singleton subclass of CGSubcategoryBYCFireMCFlash whose value is 73; it goes into a Parcel as
 * one int and always comes back as itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash73 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 73

    override fun describeContents(): Int = 0

    /**
     * Writes the int 1. If this write changes, createFromParcel must read the same amount back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash73> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash73> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash73 {
            // Reads the int and ignores its value so the Parcel position stays aligned, then
            // returns the one shared instance.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash73
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash73?> = arrayOfNulls(size)
    }
}
