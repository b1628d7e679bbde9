/*
 * Singleton category whose value is 1694. A Parcel holds just one int for it, and reading always
 * yields this single object again.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI94 : CGCategoryAZUMI() {

    override val value: Int = 1694

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryAZUMI94> = object : Parcelable.Creator<CGCategoryAZUMI94> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI94 {
            // Consumes the int that writeToParcel wrote so later reads start at the right
            // position. The value is ignored.
            parcel.readInt()
            return CGCategoryAZUMI94
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryAZUMI94?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
