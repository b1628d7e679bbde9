/*
 * Singleton category with value 2281 (2270 + 11) that round-trips through an Android Parcel as one
 * int and keeps object identity.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG81 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 11

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG81> = object :
        Parcelable.Creator<CGCategoryELKFIREG81> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG81 {
            // Reads and drops the int written by writeToParcel, so the parcel position matches
            // what was written; the value is never compared.
            parcel.readInt()
            return CGCategoryELKFIREG81
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG81?> {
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
