/*
 * Singleton category whose value is 2279 (2270 + 9), parcelled as a single int and restored by
 * returning the one existing object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG79 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 9

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG79> = object :
        Parcelable.Creator<CGCategoryELKFIREG79> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG79 {
            parcel.readInt()
            return CGCategoryELKFIREG79
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG79?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the parcelled form is one plain int and holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
