/*
 * Singleton category with value 1044, parcelled as a single int 1; createFromParcel discards that
 * int and returns this instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC44 : CGCategoryBYCFireMC() {
    override val value: Int = 1044

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC44> = object : Parcelable.Creator<CGCategoryBYCFireMC44> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC44 {
            // Advances past the marker int; its value plays no part.
            parcel.readInt()
            return CGCategoryBYCFireMC44
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC44?> = arrayOfNulls(size)
    }
}
