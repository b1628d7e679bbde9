/*
 * Singleton category with value 1032 that parcels as one int, 1; createFromParcel drops that int
 * and hands back this instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC32 : CGCategoryBYCFireMC() {
    override val value: Int = 1032

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC32> = object : Parcelable.Creator<CGCategoryBYCFireMC32> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC32 {
            // Advances past the marker int so following parcel data reads correctly.
            parcel.readInt()
            return CGCategoryBYCFireMC32
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC32?> = arrayOfNulls(size)
    }
}
