/*
 * A singleton subclass of CGCategoryBYCFireMC that reports value 1015; parceling writes one int,
 * and unparceling hands back this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC15 : CGCategoryBYCFireMC() {
    override val value: Int get() = 1015

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC15> =
        object : Parcelable.Creator<CGCategoryBYCFireMC15> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC15 {
                // Skips the marker int without checking what it holds.
                parcel.readInt()
                return CGCategoryBYCFireMC15
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC15?>? {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
