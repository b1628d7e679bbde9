/*
 * Declares the singleton category whose value is 2295 as a Parcelable; CREATOR hands back this
 * same object, so no second instance is ever created.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG95 : CGCategoryELKFIREG() {
    override val value: Int = 2295

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG95> = Creator()

    class Creator : Parcelable.Creator<CGCategoryELKFIREG95> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG95 {
            // Consumes the one int from writeToParcel, which keeps the reader and writer aligned
            // in the parcel.
            parcel.readInt()
            return CGCategoryELKFIREG95
        }
        override fun newArray(size: Int): Array<CGCategoryELKFIREG95?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
