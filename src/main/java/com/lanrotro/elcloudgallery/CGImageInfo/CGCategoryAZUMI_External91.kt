/*
 * Singleton category with value 1791; writing it to a parcel stores one int, and reading it back
 * returns this same object rather than a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI_External91 : CGCategoryAZUMI_External(),Parcelable {
    private const val VALUE: Int = 1791
    override val value = VALUE

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CGCategoryAZUMI_External91> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI_External91 {
            // Consumes the int written by writeToParcel so the parcel's read position matches what
            // was written; the value itself is ignored.
            parcel.readInt()
            return CGCategoryAZUMI_External91
        }
        override fun newArray(size: Int): Array<CGCategoryAZUMI_External91?> {
            return arrayOfNulls(size)
        }
    }
}
