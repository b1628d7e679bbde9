/*
 * Singleton category with value 1043 that parcels as one int, 1; reading it back gives this same
 * object, never a new one.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC43 : CGCategoryBYCFireMC() {
    override val value: Int = 1043

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC43> = object : Parcelable.Creator<CGCategoryBYCFireMC43> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC43 {
            // Skips the written int so the next parcel read starts past it.
            parcel.readInt()
            return CGCategoryBYCFireMC43
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC43?> = arrayOfNulls(size)
    }
}
