/*
 * Singleton category with value 2277 (2270 + 7) that writes one int to a Parcel and, when read
 * back, yields this same object again.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG77 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 7

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG77> = object :
        Parcelable.Creator<CGCategoryELKFIREG77> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG77 {
            parcel.readInt()
            return CGCategoryELKFIREG77
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG77?> {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // needs for typed arrays; a size of 0 gives an empty array.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
