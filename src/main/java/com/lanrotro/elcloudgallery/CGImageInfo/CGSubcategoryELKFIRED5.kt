/*
 * Singleton subcategory with value 5 that passes through a Parcel as one int, the constant 1
 * rather than 5, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED5 : CGSubcategoryELKFIRED() {
    override val value: Int = 5

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED5> = object : Parcelable.Creator<CGSubcategoryELKFIRED5> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED5 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED5
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED5?> = arrayOfNulls(size)
    }
}
