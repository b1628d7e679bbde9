/*
 * A single shared CGCategoryBYCFireMC with value 1018; writing it to a Parcel and reading it back
 * returns this very object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC18 : CGCategoryBYCFireMC() {
    override val value: Int get() = 1018

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC18> =
        object : Parcelable.Creator<CGCategoryBYCFireMC18> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC18 {
                // Advances past the int 1 from writeToParcel; any other number read here is
                // accepted the same way.
                parcel.readInt()
                return CGCategoryBYCFireMC18
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC18?>? {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Stores a fixed 1 regardless of flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
