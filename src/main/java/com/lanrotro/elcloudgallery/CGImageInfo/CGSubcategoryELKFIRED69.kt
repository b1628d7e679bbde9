/*
 * Singleton subcategory with value 69 that passes through a Parcel as one int, the constant 1
 * rather than 69, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED69 : CGSubcategoryELKFIRED() {
    override val value: Int = 69

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED69> = object : Parcelable.Creator<CGSubcategoryELKFIRED69> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED69 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED69
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED69?> = arrayOfNulls(size)
    }
}
