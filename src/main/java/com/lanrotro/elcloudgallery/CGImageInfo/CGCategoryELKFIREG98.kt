/*
 * Declares the singleton category whose value is 2298 as a Parcelable, written as one int and
 * restored as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG98 : CGCategoryELKFIREG() {
    override val value: Int = 2298

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG98> = Creator()

    class Creator : Parcelable.Creator<CGCategoryELKFIREG98> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG98 {
            parcel.readInt()
            return CGCategoryELKFIREG98
        }
        override fun newArray(size: Int): Array<CGCategoryELKFIREG98?> = arrayOfNulls(size)
    }
    
    /**
     * Returns zero because the parcel holds no file descriptors, only a single int.
     */
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
