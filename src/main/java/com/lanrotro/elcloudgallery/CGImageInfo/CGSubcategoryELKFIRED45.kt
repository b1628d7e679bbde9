/*
 * Singleton subcategory with value 45 that passes through a Parcel as one int, the constant 1
 * rather than 45, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED45 : CGSubcategoryELKFIRED() {
    override val value: Int = 45

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED45> = object : Parcelable.Creator<CGSubcategoryELKFIRED45> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED45 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED45
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED45?> = arrayOfNulls(size)
    }
}
