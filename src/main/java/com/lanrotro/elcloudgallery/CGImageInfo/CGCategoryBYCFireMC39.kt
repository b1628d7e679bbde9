/*
 * Singleton category with value 1039, parcelled as a single int 1; createFromParcel returns this
 * very instance, keeping identity across a round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC39 : CGCategoryBYCFireMC() {
    override val value: Int = 1039

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC39> = object : Parcelable.Creator<CGCategoryBYCFireMC39> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC39 {
            // Skips the written int; its value is not checked.
            parcel.readInt()
            return CGCategoryBYCFireMC39
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC39?> = arrayOfNulls(size)
    }
}
