/*
 * Singleton subcategory with value 46 that passes through a Parcel as one int, the constant 1
 * rather than 46, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED46 : CGSubcategoryELKFIRED() {
    override val value: Int = 46

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED46> = object : Parcelable.Creator<CGSubcategoryELKFIRED46> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED46 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED46
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED46?> = arrayOfNulls(size)
    }
}
