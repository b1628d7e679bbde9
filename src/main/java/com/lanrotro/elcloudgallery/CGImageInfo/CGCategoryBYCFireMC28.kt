/*
 * Singleton category with value 1028, parcelled as a single int 1; unparceling returns this same
 * object, so identity comparisons survive a round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC28 : CGCategoryBYCFireMC() {
    override val value: Int = 1028

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC28> = object : Parcelable.Creator<CGCategoryBYCFireMC28> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC28 {
            // Skips the int that writeToParcel wrote, so the next read starts after it.
            parcel.readInt()
            return CGCategoryBYCFireMC28
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC28?> = arrayOfNulls(size)
    }
}
