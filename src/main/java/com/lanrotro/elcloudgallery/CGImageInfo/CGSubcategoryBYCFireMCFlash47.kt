/*
 * Singleton subclass of CGSubcategoryBYCFireMCFlash whose value is 47; it goes into a Parcel as
 * one int and always comes back as itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash47 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 47

    override fun describeContents(): Int = 0

    /**
     * Writes only the int 1, so the reading side must take exactly one int off the Parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash47> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash47> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash47 {
            // Reads and drops the int so later reads start at the right spot, then returns the
            // singleton instead of a new instance.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash47
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash47?> = arrayOfNulls(size)
    }
}
