/*
 * Singleton category whose value is 1697. Its Parcel form is one int, and reading it back returns
 * this object rather than a new one.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI97 : CGCategoryAZUMI() {

    override val value: Int = 1697

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryAZUMI97> = object : Parcelable.Creator<CGCategoryAZUMI97> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI97 {
            // Consumes the int from writeToParcel. The stored value has no effect on what is
            // returned.
            parcel.readInt()
            return CGCategoryAZUMI97
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryAZUMI97?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
