/*
 * Singleton category with value 1030 whose parcel form is the single int 1; unparceling gives back
 * this object itself, keeping identity.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC30 : CGCategoryBYCFireMC() {
    override val value: Int = 1030

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC30> = object : Parcelable.Creator<CGCategoryBYCFireMC30> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC30 {
            // Skips the int written by writeToParcel, leaving the parcel at the next item.
            parcel.readInt()
            return CGCategoryBYCFireMC30
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC30?> = arrayOfNulls(size)
    }
}
