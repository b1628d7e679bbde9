/*
 * Singleton category whose value is 1693. It writes a single int when parceled, and unparceling
 * returns this same instance rather than a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI93 : CGCategoryAZUMI() {

    override val value: Int = 1693

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryAZUMI93> = object : Parcelable.Creator<CGCategoryAZUMI93> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI93 {
            // Advances past the int from writeToParcel. Its value does not affect the object
            // returned.
            parcel.readInt()
            return CGCategoryAZUMI93
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryAZUMI93?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
