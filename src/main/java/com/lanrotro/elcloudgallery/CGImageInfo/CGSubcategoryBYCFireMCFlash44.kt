/*
 * Singleton subclass of CGSubcategoryBYCFireMCFlash whose value is 44; it goes into a Parcel as
 * one int and always comes back as itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash44 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 44

    override fun describeContents(): Int = 0

    /**
     * Writes only the int 1, so the reading side must take exactly one int off the Parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash44> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash44> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash44 {
            // Reads and drops the int so later reads start at the right spot, then returns the
            // singleton instead of a new instance.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash44
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash44?> = arrayOfNulls(size)
    }
}
