/*
 * Singleton subcategory with value 90 that crosses Android Parcels by writing one fixed int and
 * restoring this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash90 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int
        get() = 90

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash90> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash90 {
            // Consumes the int that writeToParcel wrote, keeping later reads aligned; its value is
            // ignored because the result is always this object.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash90
        }

        override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryBYCFireMCFlash90>(size)
    }
}
