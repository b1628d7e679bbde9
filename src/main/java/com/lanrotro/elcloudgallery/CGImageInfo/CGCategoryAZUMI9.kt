/*
 * Singleton category whose value is 1609. It parcels as one int, and unparceling returns this same
 * object, so identity comparisons still hold after a round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI9 : CGCategoryAZUMI() {

    override val value: Int = 1609

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryAZUMI9> = object : Parcelable.Creator<CGCategoryAZUMI9> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI9 {
            // Reads past the int that writeToParcel wrote and ignores its content.
            parcel.readInt()
            return CGCategoryAZUMI9
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryAZUMI9?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
