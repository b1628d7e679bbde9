/*
 * Singleton subcategory with value 96. Only one int is written to the parcel, and the CREATOR
 * returns this same object, keeping a single instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED96 : CGSubcategoryELKFIRED() {
    override val value: Int = 96

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED96> = object : Parcelable.Creator<CGSubcategoryELKFIRED96> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED96 {
            // Reads and drops the int that writeToParcel wrote, keeping the read side aligned with
            // the write side.
            parcel.readInt()
            return CGSubcategoryELKFIRED96
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED96?> = arrayOfNulls(size)
    }
}
