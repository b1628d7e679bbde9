/*
 * Singleton category with value 2283 (2270 + 13), stored in a Parcel as one int and read back as
 * this one object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG83 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 13

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG83> = object :
        Parcelable.Creator<CGCategoryELKFIREG83> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG83 {
            // Skips the single int from writeToParcel to keep the parcel aligned for whatever is
            // read next; the object has no fields to restore.
            parcel.readInt()
            return CGCategoryELKFIREG83
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG83?> {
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
