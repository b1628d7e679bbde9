/*
 * Singleton subcategory with value 54 that passes through a Parcel as one int, the constant 1
 * rather than 54, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED54 : CGSubcategoryELKFIRED() {
    override val value: Int = 54

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED54> = object : Parcelable.Creator<CGSubcategoryELKFIRED54> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED54 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED54
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED54?> = arrayOfNulls(size)
    }
}
