/*
 * Singleton subcategory with value 64 that passes through a Parcel as one int, the constant 1
 * rather than 64, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED64 : CGSubcategoryELKFIRED() {
    override val value: Int = 64

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED64> = object : Parcelable.Creator<CGSubcategoryELKFIRED64> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED64 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED64
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED64?> = arrayOfNulls(size)
    }
}
