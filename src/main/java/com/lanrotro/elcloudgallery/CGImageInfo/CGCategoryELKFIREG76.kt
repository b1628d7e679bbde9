/*
 * Singleton category whose value is 2276 (2270 + 6); it parcels as a single int, and CREATOR
 * returns the existing object instead of building a new one.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG76 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 6

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG76> = object :
        Parcelable.Creator<CGCategoryELKFIREG76> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG76 {
            parcel.readInt()
            return CGCategoryELKFIREG76
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG76?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a fixed 1 as the only payload; createFromParcel consumes exactly this one int and
        // returns the singleton whatever it holds.
        parcel.writeInt(1)
    }
}
