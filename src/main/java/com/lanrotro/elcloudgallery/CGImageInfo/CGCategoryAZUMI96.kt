/*
 * Singleton category whose value is 1696. It writes a single int to a Parcel, and unparceling
 * always returns this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI96 : CGCategoryAZUMI() {

    override val value: Int = 1696

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryAZUMI96> = object : Parcelable.Creator<CGCategoryAZUMI96> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI96 {
            // Skips the int written by writeToParcel so the parcel stays aligned. The value is not
            // inspected.
            parcel.readInt()
            return CGCategoryAZUMI96
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryAZUMI96?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
