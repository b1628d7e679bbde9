/*
 * Singleton category whose value is 1690. It writes one int to a Parcel, and unparceling hands
 * back this same object instead of building a new one.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI90 : CGCategoryAZUMI() {

    override val value: Int = 1690

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryAZUMI90> = object : Parcelable.Creator<CGCategoryAZUMI90> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI90 {
            // Consumes the int from writeToParcel so the parcel position stays aligned. The value
            // itself is never checked.
            parcel.readInt()
            return CGCategoryAZUMI90
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryAZUMI90?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
