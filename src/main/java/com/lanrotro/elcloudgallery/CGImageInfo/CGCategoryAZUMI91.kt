/*
 * Singleton category whose value is 1691. Its Parcel form is a single int, and reading it back
 * always returns this one instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI91 : CGCategoryAZUMI() {

    override val value: Int = 1691

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryAZUMI91> = object : Parcelable.Creator<CGCategoryAZUMI91> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI91 {
            // Skips the int written by writeToParcel. Any stored value gives the same result.
            parcel.readInt()
            return CGCategoryAZUMI91
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryAZUMI91?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
