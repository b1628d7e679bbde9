/*
 * Singleton subclass of CGSubcategoryBYCFireMCFlash whose value is 76; it goes into a Parcel as
 * one int and always comes back as itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash76 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 76

    override fun describeContents(): Int = 0

    /**
     * Writes the int 1. If this write changes, createFromParcel must read the same amount back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash76> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash76> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash76 {
            // Reads the int and ignores its value so the Parcel position stays aligned, then
            // returns the one shared instance.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash76
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash76?> = arrayOfNulls(size)
    }
}
