/*
 * Singleton category with value 1004, parcelled as one int 1; unparceling drops that int and hands
 * back this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC4 : CGCategoryBYCFireMC() {
    override val value: Int = 1004

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC4> = object : Parcelable.Creator<CGCategoryBYCFireMC4> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC4 {
            // Consumes the marker int so the next read starts after it.
            parcel.readInt()
            return CGCategoryBYCFireMC4
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC4?> = arrayOfNulls(size)
    }
}
