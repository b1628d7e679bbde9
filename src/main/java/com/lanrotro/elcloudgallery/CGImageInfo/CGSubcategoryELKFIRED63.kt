/*
 * Singleton subcategory with value 63 that passes through a Parcel as one int, the constant 1
 * rather than 63, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED63 : CGSubcategoryELKFIRED() {
    override val value: Int = 63

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED63> = object : Parcelable.Creator<CGSubcategoryELKFIRED63> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED63 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED63
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED63?> = arrayOfNulls(size)
    }
}
