/*
 * Singleton category with value 2275 (2270 + 5) that passes through an Android Parcel as one int,
 * so unparcelling always returns this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG75 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 5

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG75> = object :
        Parcelable.Creator<CGCategoryELKFIREG75> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG75 {
            // Reads back the int written by writeToParcel so the parcel position stays aligned;
            // the value read is never checked.
            parcel.readInt()
            return CGCategoryELKFIREG75
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG75?> {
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
