/*
 * Singleton category with value 1035, parcelled as a single int 1; unparceling skips that int and
 * returns this very object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC35 : CGCategoryBYCFireMC() {
    override val value: Int = 1035

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC35> = object : Parcelable.Creator<CGCategoryBYCFireMC35> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC35 {
            // Skips the written int so any data after it lines up.
            parcel.readInt()
            return CGCategoryBYCFireMC35
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC35?> = arrayOfNulls(size)
    }
}
