/*
 * Singleton subclass of CGSubcategoryBYCFireMCFlash whose value is 70; it goes into a Parcel as
 * one int and always comes back as itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash70 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 70

    override fun describeContents(): Int = 0

    /**
     * Writes the int 1. If this write changes, createFromParcel must read the same amount back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash70> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash70> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash70 {
            // Reads the int and ignores its value so the Parcel position stays aligned, then
            // returns the one shared instance.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash70
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash70?> = arrayOfNulls(size)
    }
}
