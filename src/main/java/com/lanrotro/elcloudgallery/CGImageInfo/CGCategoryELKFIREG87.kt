/*
 * Singleton category with value 2287 (2270 + 17), written to a Parcel as one int and restored as
 * the same object on read.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG87 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 17

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG87> = object :
        Parcelable.Creator<CGCategoryELKFIREG87> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG87 {
            // Consumes the single int from writeToParcel to keep the parcel in step; whatever
            // value it holds, this object is returned.
            parcel.readInt()
            return CGCategoryELKFIREG87
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG87?> {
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
