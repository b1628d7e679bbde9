/*
 * Singleton category with value 2284 (2270 + 14); writeToParcel and CREATOR exchange a single int,
 * so equality by identity holds after unparcelling.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG84 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 14

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG84> = object :
        Parcelable.Creator<CGCategoryELKFIREG84> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG84 {
            parcel.readInt()
            return CGCategoryELKFIREG84
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG84?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a fixed 1 regardless of flags; that one int is all createFromParcel expects to
     * consume before it returns the singleton.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
