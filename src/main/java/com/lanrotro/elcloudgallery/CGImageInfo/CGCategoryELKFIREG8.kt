/*
 * Singleton category with value 2208 (2270 - 62, below the other categories' 2270-range offsets),
 * sent through a Parcel as one int and restored as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG8 : CGCategoryELKFIREG() {
    override val value: Int = 2270-62

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG8> = object :
        Parcelable.Creator<CGCategoryELKFIREG8> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG8 {
            // Consumes the one int from writeToParcel so the reader stays aligned; its content
            // does not affect which object is returned.
            parcel.readInt()
            return CGCategoryELKFIREG8
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG8?> {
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
