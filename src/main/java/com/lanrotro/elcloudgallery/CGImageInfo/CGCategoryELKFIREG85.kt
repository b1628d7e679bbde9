/*
 * Singleton category with value 2285 (2270 + 15) that parcels as one int and is restored by
 * returning the existing object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG85 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 15

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG85> = object :
        Parcelable.Creator<CGCategoryELKFIREG85> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG85 {
            // Reads the one int written by writeToParcel so later reads from the same parcel start
            // at the right position; its value is unused.
            parcel.readInt()
            return CGCategoryELKFIREG85
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG85?> {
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
