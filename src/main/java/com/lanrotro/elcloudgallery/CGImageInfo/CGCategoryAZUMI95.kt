/*
 * Singleton category whose value is 1695. It parcels as one int, and createFromParcel returns this
 * object itself, keeping identity across the round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI95 : CGCategoryAZUMI() {

    override val value: Int = 1695

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryAZUMI95> = object : Parcelable.Creator<CGCategoryAZUMI95> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI95 {
            // Reads past the int from writeToParcel. Whatever it holds, the result is the same
            // singleton.
            parcel.readInt()
            return CGCategoryAZUMI95
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryAZUMI95?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
