/*
 * Singleton category with value 2280 (2270 + 10); it writes one int when parcelled, and CREATOR
 * hands back this object on unparcel.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG80 : CGCategoryELKFIREG() {
    override val value: Int = 2270 + 10

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG80> = object :
        Parcelable.Creator<CGCategoryELKFIREG80> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG80 {
            parcel.readInt()
            return CGCategoryELKFIREG80
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIREG80?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a constant 1 goes into the parcel, and flags are ignored; createFromParcel reads
     * exactly one int, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
