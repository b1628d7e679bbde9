/*
 * Singleton category whose value is 2286 (2270 + 16); it passes through a Parcel as one int, and
 * CREATOR always returns this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG86 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 16

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG86> = object :
        Parcelable.Creator<CGCategoryELKFIREG86> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG86 {
            parcel.readInt()
            return CGCategoryELKFIREG86
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG86?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 since the parcelled data is a single int and contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
