/*
 * Singleton subcategory with value 89. Only one int is written to the parcel, and the CREATOR
 * returns this same object, keeping one instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED89 : CGSubcategoryELKFIRED() {
    override val value: Int = 89

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED89> = object : Parcelable.Creator<CGSubcategoryELKFIRED89> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED89 {
            // Reads and drops the int that writeToParcel wrote, keeping the read side aligned with
            // the write side.
            parcel.readInt()
            return CGSubcategoryELKFIRED89
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED89?> = arrayOfNulls(size)
    }
}
