/*
 * Singleton subcategory with value 4 that passes through a Parcel as one int, the constant 1
 * rather than 4, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED4 : CGSubcategoryELKFIRED() {
    override val value: Int = 4

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED4> = object : Parcelable.Creator<CGSubcategoryELKFIRED4> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED4 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED4
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED4?> = arrayOfNulls(size)
    }
}
