/*
 * Declares the singleton category whose value is 2209 as a Parcelable, so it can pass through an
 * Android Parcel and come back as the same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG9 : CGCategoryELKFIREG() {
    override val value: Int = 2209

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG9> = Creator()

    class Creator : Parcelable.Creator<CGCategoryELKFIREG9> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG9 {
            // The int written by writeToParcel is read and discarded so the parcel position stays
            // aligned for later reads.
            parcel.readInt()
            return CGCategoryELKFIREG9
        }
        override fun newArray(size: Int): Array<CGCategoryELKFIREG9?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
