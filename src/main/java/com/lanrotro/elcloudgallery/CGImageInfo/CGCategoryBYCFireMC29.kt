/*
 * Singleton category with value 1029 that writes one int, 1, to a parcel; reading it back yields
 * this very object, not a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC29 : CGCategoryBYCFireMC() {
    override val value: Int = 1029

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC29> = object : Parcelable.Creator<CGCategoryBYCFireMC29> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC29 {
            // Consumes the marker int so the parcel position stays aligned for the data that
            // follows.
            parcel.readInt()
            return CGCategoryBYCFireMC29
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC29?> = arrayOfNulls(size)
    }
}
