/*
 * Singleton subcategory with value 58 that passes through a Parcel as one int, the constant 1
 * rather than 58, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED58 : CGSubcategoryELKFIRED() {
    override val value: Int = 58

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED58> = object : Parcelable.Creator<CGSubcategoryELKFIRED58> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED58 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED58
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED58?> = arrayOfNulls(size)
    }
}
