/*
 * Singleton subclass of CGSubcategoryBYCFireMCFlash whose value is 79; it goes into a Parcel as
 * one int and always comes back as itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash79 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 79

    override fun describeContents(): Int = 0

    /**
     * Writes the int 1. If this write changes, createFromParcel must read the same amount back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash79> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash79> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash79 {
            // Reads the int and ignores its value so the Parcel position stays aligned, then
            // returns the one shared instance.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash79
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash79?> = arrayOfNulls(size)
    }
}
