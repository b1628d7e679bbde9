/*
 * Singleton category with code 1000, made Parcelable so that unparceling yields the same object
 * rather than a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC0: CGCategoryBYCFireMC() {
    override val value: Int = 1000

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC0> = Creator()

    class Creator: Parcelable.Creator<CGCategoryBYCFireMC0> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC0 {
            // Consumes the marker int written by writeToParcel, so the parcel position stays
            // aligned for whatever is read next.
            parcel.readInt()
            return CGCategoryBYCFireMC0
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC0?> {
            return arrayOfNulls(size)
        }
    }
}
