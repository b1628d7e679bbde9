/*
 * Singleton subcategory with value 48 that passes through a Parcel as one int, the constant 1
 * rather than 48, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED48 : CGSubcategoryELKFIRED() {
    override val value: Int = 48

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED48> = object : Parcelable.Creator<CGSubcategoryELKFIRED48> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED48 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED48
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED48?> = arrayOfNulls(size)
    }
}
