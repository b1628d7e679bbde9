/*
 * Singleton subcategory with value 41 that passes through a Parcel as one int, the constant 1
 * rather than 41, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED41 : CGSubcategoryELKFIRED() {
    override val value: Int = 41

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED41> = object : Parcelable.Creator<CGSubcategoryELKFIRED41> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED41 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED41
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED41?> = arrayOfNulls(size)
    }
}
