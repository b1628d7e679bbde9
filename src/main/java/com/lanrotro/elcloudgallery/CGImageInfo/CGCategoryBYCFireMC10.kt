/*
 * Singleton category with code 1010. Its parcel form is a single int, and reading it back returns
 * the existing object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC10: CGCategoryBYCFireMC() {
    override val value: Int = 1010

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC10> = Creator()

    class Creator: Parcelable.Creator<CGCategoryBYCFireMC10> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC10 {
            parcel.readInt()
            // The int that was read is discarded; identity, not data, restores the category.
            return CGCategoryBYCFireMC10
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC10?> {
            return arrayOfNulls(size)
        }
    }
}
