/*
 * Declares the singleton category whose value is 2296 as a Parcelable; unparcelling returns the
 * object itself rather than building a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG96 : CGCategoryELKFIREG() {
    override val value: Int = 2296

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG96> = Creator()

    class Creator : Parcelable.Creator<CGCategoryELKFIREG96> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG96 {
            parcel.readInt()
            return CGCategoryELKFIREG96
        }
        override fun newArray(size: Int): Array<CGCategoryELKFIREG96?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    /**
     * Stores only a one-int marker; createFromParcel reads one int back and returns the singleton,
     * whatever that int holds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
