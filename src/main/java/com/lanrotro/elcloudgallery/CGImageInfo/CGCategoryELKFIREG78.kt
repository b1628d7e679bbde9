/*
 * Singleton category with value 2278 (2270 + 8); writeToParcel and createFromParcel exchange one
 * int, so identity survives the round trip through a Parcel.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG78 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 8

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG78> = object :
        Parcelable.Creator<CGCategoryELKFIREG78> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG78 {
            // Skips the single int that writeToParcel wrote, keeping later reads from the same
            // parcel in step; the object carries no other state.
            parcel.readInt()
            return CGCategoryELKFIREG78
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG78?> {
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
