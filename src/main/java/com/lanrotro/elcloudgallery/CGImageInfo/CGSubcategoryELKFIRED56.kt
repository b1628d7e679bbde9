/*
 * Singleton subcategory with value 56 that passes through a Parcel as one int, the constant 1
 * rather than 56, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED56 : CGSubcategoryELKFIRED() {
    override val value: Int = 56

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED56> = object : Parcelable.Creator<CGSubcategoryELKFIRED56> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED56 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED56
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED56?> = arrayOfNulls(size)
    }
}
