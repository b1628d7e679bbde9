/*
 * Singleton category whose value is 1699. One int is written when parceling, and unparceling
 * always returns this same singleton object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI99 : CGCategoryAZUMI() {

    override val value: Int = 1699

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryAZUMI99> = object : Parcelable.Creator<CGCategoryAZUMI99> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI99 {
            // Moves past the int from writeToParcel and ignores its value. This keeps later reads
            // from the parcel aligned.
            parcel.readInt()
            return CGCategoryAZUMI99
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryAZUMI99?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
