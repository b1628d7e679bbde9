/*
 * Singleton subcategory with value 81. Parcelling stores one int, and the CREATOR hands back this
 * same object, so no second instance ever appears.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED81 : CGSubcategoryELKFIRED() {
    override val value: Int = 81

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED81> = object : Parcelable.Creator<CGSubcategoryELKFIRED81> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED81 {
            // Reads and drops the int that writeToParcel wrote, so the read position matches the
            // write side.
            parcel.readInt()
            return CGSubcategoryELKFIRED81
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED81?> = arrayOfNulls(size)
    }
}
