/*
 * Singleton category with code 1012. It writes one int to a parcel, and its creator reads that int
 * and hands back this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC12: CGCategoryBYCFireMC() {
    override val value: Int = 1012

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The written value is the same for every flags argument and is only used as a marker.
        out.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC12> = Creator()

    class Creator: Parcelable.Creator<CGCategoryBYCFireMC12> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC12 {
            parcel.readInt()
            return CGCategoryBYCFireMC12
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC12?> {
            return arrayOfNulls(size)
        }
    }
}
