/*
 * Singleton subcategory with value 92. Only one int goes into the parcel, and the CREATOR hands
 * back this same object, keeping one instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED92 : CGSubcategoryELKFIRED() {
    override val value: Int = 92

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED92> = object : Parcelable.Creator<CGSubcategoryELKFIRED92> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED92 {
            // Reads and discards the int written by writeToParcel, so the read position matches
            // the write side.
            parcel.readInt()
            return CGSubcategoryELKFIRED92
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED92?> = arrayOfNulls(size)
    }
}
