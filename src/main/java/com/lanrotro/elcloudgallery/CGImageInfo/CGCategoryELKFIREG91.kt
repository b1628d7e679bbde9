/*
 * Declares the singleton category whose value is 2291 as a Parcelable; on unparcelling, it always
 * comes back as this same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG91 : CGCategoryELKFIREG() {
    override val value: Int = 2291

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG91> = Creator()

    class Creator : Parcelable.Creator<CGCategoryELKFIREG91> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG91 {
            // Reads the one int that writeToParcel stores, and ignores it, so the parcel cursor
            // stays in step with the writer.
            parcel.readInt()
            return CGCategoryELKFIREG91
        }
        override fun newArray(size: Int): Array<CGCategoryELKFIREG91?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
