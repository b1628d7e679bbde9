/*
 * Singleton subcategory with value 47 that passes through a Parcel as one int, the constant 1
 * rather than 47, and is read back as this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED47 : CGSubcategoryELKFIRED() {
    override val value: Int = 47

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED47> = object : Parcelable.Creator<CGSubcategoryELKFIRED47> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED47 {
            // Reads and drops the one int that writeToParcel wrote, so any fields written after it
            // stay aligned.
            parcel.readInt()
            return CGSubcategoryELKFIRED47
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED47?> = arrayOfNulls(size)
    }
}
