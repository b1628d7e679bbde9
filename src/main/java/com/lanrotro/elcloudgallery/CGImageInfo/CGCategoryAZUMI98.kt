/*
 * Singleton category whose value is 1698. It parcels as a single int, and createFromParcel hands
 * back this same instance, so identity holds after a round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI98 : CGCategoryAZUMI() {

    override val value: Int = 1698

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryAZUMI98> = object : Parcelable.Creator<CGCategoryAZUMI98> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI98 {
            // Reads the int that writeToParcel wrote, only to advance past it.
            parcel.readInt()
            return CGCategoryAZUMI98
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryAZUMI98?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
