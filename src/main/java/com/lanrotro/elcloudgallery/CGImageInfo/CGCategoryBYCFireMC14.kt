/*
 * Defines the single CGCategoryBYCFireMC instance whose value is 1014, which comes back as itself
 * after passing through a Parcel.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC14 : CGCategoryBYCFireMC() {
    override val value: Int get() = 1014

    @JvmField
    val CREATOR : Parcelable.Creator<CGCategoryBYCFireMC14> = object: Parcelable.Creator<CGCategoryBYCFireMC14> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC14 {
            // Reads and discards the one int that writeToParcel stores, so the parcel's read
            // position stays aligned.
            parcel.readInt()
            return CGCategoryBYCFireMC14
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC14?>? {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The payload is always just the int 1.
        out.writeInt(1)
    }
}
