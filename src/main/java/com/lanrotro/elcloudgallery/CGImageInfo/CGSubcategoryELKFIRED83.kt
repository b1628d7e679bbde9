/*
 * Singleton subcategory with value 83. One int is written when parcelling, and unparcelling
 * returns this same object instead of building a new one.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED83 : CGSubcategoryELKFIRED() {
    override val value: Int = 83

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED83> = object : Parcelable.Creator<CGSubcategoryELKFIRED83> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED83 {
            // Reads back the int that writeToParcel wrote, keeping the parcel cursor aligned; the
            // value itself is unused.
            parcel.readInt()
            return CGSubcategoryELKFIRED83
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED83?> = arrayOfNulls(size)
    }
}
