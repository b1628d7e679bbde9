/*
 * Singleton category with value 2289 (2270 + 19) that round-trips through an Android Parcel as one
 * int while keeping its identity.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG89 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 19

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG89> = object :
        Parcelable.Creator<CGCategoryELKFIREG89> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG89 {
            // Reads back the int from writeToParcel so the parcel position stays aligned; the
            // value is discarded and the singleton returned.
            parcel.readInt()
            return CGCategoryELKFIREG89
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG89?> {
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
