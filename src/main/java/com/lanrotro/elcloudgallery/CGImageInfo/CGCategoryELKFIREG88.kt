/*
 * Singleton category with value 2288 (2270 + 18); parcelling writes one int, and unparcelling
 * returns this object instead of creating another.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG88 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 18

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG88> = object :
        Parcelable.Creator<CGCategoryELKFIREG88> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG88 {
            parcel.readInt()
            return CGCategoryELKFIREG88
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG88?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only a constant 1, ignoring flags; the matching read in createFromParcel takes
        // exactly one int, so the two must stay in step.
        parcel.writeInt(1)
    }
}
