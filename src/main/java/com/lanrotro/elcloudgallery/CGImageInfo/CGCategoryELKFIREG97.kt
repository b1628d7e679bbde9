/*
 * Declares the singleton category whose value is 2297 as a Parcelable; its CREATOR restores it as
 * this same object after passing through a Parcel.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG97 : CGCategoryELKFIREG() {
    override val value: Int = 2297

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG97> = Creator()

    class Creator : Parcelable.Creator<CGCategoryELKFIREG97> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG97 {
            // Skips the int that writeToParcel wrote, so the parcel cursor lands correctly for
            // whatever follows.
            parcel.readInt()
            return CGCategoryELKFIREG97
        }
        override fun newArray(size: Int): Array<CGCategoryELKFIREG97?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
