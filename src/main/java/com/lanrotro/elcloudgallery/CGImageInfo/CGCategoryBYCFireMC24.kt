/*
 * A lone CGCategoryBYCFireMC instance reporting 1024, sent through a Parcel as a single int and
 * read back as the same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC24: CGCategoryBYCFireMC() {
    override val value: Int get() {
        return 1024
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC24> =
        object : Parcelable.Creator<CGCategoryBYCFireMC24> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC24 {
                // Only moves the read position past the int; any number found there is accepted.
                parcel.readInt()
                return CGCategoryBYCFireMC24
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC24?>? {
                // Each slot of the new array is null until Parcel fills it.
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The constant 1 is written regardless of flags.
        out.writeInt(1)
    }
}
