/*
 * Declares the singleton category whose value is 2294 as a Parcelable that round-trips through a
 * Parcel as one int, restoring this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG94 : CGCategoryELKFIREG() {
    override val value: Int = 2294

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG94> = Creator()

    class Creator : Parcelable.Creator<CGCategoryELKFIREG94> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG94 {
            parcel.readInt()
            return CGCategoryELKFIREG94
        }
        // Lets Android allocate typed arrays of this object; the slots start as null until filled.
        override fun newArray(size: Int): Array<CGCategoryELKFIREG94?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
