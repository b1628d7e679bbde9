/*
 * Declares the singleton category whose value is 2290 as a Parcelable; on unparcelling, CREATOR
 * returns the same object rather than a new copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG90 : CGCategoryELKFIREG() {
    override val value: Int = 2290

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG90> = Creator()

    class Creator : Parcelable.Creator<CGCategoryELKFIREG90> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG90 {
            parcel.readInt()
            return CGCategoryELKFIREG90
        }
        override fun newArray(size: Int): Array<CGCategoryELKFIREG90?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
