/*
 * Singleton category with value 1041, written to a parcel as one int 1; createFromParcel yields
 * this same object whatever that int holds.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC41 : CGCategoryBYCFireMC() {
    override val value: Int = 1041

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC41> = object : Parcelable.Creator<CGCategoryBYCFireMC41> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC41 {
            // The int is read only to advance past it.
            parcel.readInt()
            return CGCategoryBYCFireMC41
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC41?> = arrayOfNulls(size)
    }
}
