/*
 * Singleton category with value 1003, parcelled as one int 1; createFromParcel discards that int
 * and returns this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC3 : CGCategoryBYCFireMC() {
    override val value: Int = 1003

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC3> = object : Parcelable.Creator<CGCategoryBYCFireMC3> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC3 {
            // Reads past the written int so later parcel reads line up.
            parcel.readInt()
            return CGCategoryBYCFireMC3
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC3?> = arrayOfNulls(size)
    }
}
