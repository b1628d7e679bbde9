/*
 * Singleton subclass of CGSubcategoryBYCFireMCFlash whose value is 74; it goes into a Parcel as
 * one int and always comes back as itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash74 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 74

    override fun describeContents(): Int = 0

    /**
     * Writes only the int 1, so the reading side must take exactly one int off the Parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash74> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash74> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash74 {
            // Reads and drops the int so later reads start at the right spot, then returns the
            // singleton instead of a new instance.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash74
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash74?> = arrayOfNulls(size)
    }
}
