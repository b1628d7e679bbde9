/*
 * Singleton category whose value is 2282 (2270 + 12); parcelling writes one int, and unparcelling
 * returns the same object rather than a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG82 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 12

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG82> = object :
        Parcelable.Creator<CGCategoryELKFIREG82> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG82 {
            parcel.readInt()
            return CGCategoryELKFIREG82
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG82?> {
            // Gives a null-filled array of the requested size, which Parcelable.Creator uses when
            // reading typed arrays of this category.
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
