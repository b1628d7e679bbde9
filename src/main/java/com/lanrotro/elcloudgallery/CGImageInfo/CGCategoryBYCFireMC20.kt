/*
 * Gives the value 1020 to a single CGCategoryBYCFireMC object that can be passed through a Parcel
 * and restored as that object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC20 : CGCategoryBYCFireMC() {
    override val value: Int get() = 1020

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC20> =
        object : Parcelable.Creator<CGCategoryBYCFireMC20> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC20 {
                // Consumes the int written by writeToParcel; without this read, later fields in
                // the same parcel would be read from the wrong position.
                parcel.readInt()
                return CGCategoryBYCFireMC20
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC20?>? {
                return arrayOfNulls(size)
            }
        }

    /**
     * No file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
