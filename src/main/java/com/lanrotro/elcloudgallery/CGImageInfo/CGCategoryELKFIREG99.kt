/*
 * Declares the singleton category whose value is 2299 as a Parcelable; unparcelling returns this
 * object itself, so it stays the only instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIREG99 : CGCategoryELKFIREG() {
    override val value: Int = 2299

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIREG99> = Creator()

    class Creator : Parcelable.Creator<CGCategoryELKFIREG99> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIREG99 {
            // Discards the int from writeToParcel; the read is needed to keep the parcel position
            // matched to the writer.
            parcel.readInt()
            return CGCategoryELKFIREG99
        }
        override fun newArray(size: Int): Array<CGCategoryELKFIREG99?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
