/*
 * A CGCategoryBYCFireMC singleton whose value is 1022; a Parcel round trip writes one int and
 * gives back the same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC22 : CGCategoryBYCFireMC() {
    override val value: Int get() {
        return 1022
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC22> =
        object : Parcelable.Creator<CGCategoryBYCFireMC22> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC22 {
                // The int's value is not checked; reading it only keeps the parcel in step.
                parcel.readInt()
                return CGCategoryBYCFireMC22
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC22?>? {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The sole payload is the int 1, matching the single read in createFromParcel.
        out.writeInt(1)
    }
}
