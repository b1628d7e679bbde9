/*
 * Declares the singleton category whose value is 2293 as a Parcelable; unparcelling yields this
 * same object, so identity comparisons still hold.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG93 : CGCategoryELKFIREG() {
    override val value: Int = 2293

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG93> = Creator()

    class Creator : Parcelable.Creator<CGCategoryELKFIREG93> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG93 {
            // This read has to match the single writeInt in writeToParcel, or any data after it in
            // the parcel would be misread.
            parcel.readInt()
            return CGCategoryELKFIREG93
        }
        override fun newArray(size: Int): Array<CGCategoryELKFIREG93?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
