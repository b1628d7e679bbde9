/*
 * Singleton category with value 1042, parcelled as a lone int 1; unparceling skips it and returns
 * this very instance, so identity holds.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC42 : CGCategoryBYCFireMC() {
    override val value: Int = 1042

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC42> = object : Parcelable.Creator<CGCategoryBYCFireMC42> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC42 {
            // Consumes the marker int, keeping the parcel position aligned.
            parcel.readInt()
            return CGCategoryBYCFireMC42
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC42?> = arrayOfNulls(size)
    }
}
