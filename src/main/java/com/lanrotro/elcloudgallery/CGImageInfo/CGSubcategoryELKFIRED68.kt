/*
 * Singleton subcategory with value 68 that passes through a Parcel as one int, the constant 1
 * rather than 68, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED68 : CGSubcategoryELKFIRED() {
    override val value: Int = 68

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED68> = object : Parcelable.Creator<CGSubcategoryELKFIRED68> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED68 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED68
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED68?> = arrayOfNulls(size)
    }
}
