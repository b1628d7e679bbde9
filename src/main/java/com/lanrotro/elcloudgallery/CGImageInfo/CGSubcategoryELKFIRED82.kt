/*
 * Singleton subcategory with value 82. Parcelling writes one int, and unparcelling yields this
 * same object, so identity checks survive the round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED82 : CGSubcategoryELKFIRED() {
    override val value: Int = 82

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED82> = object : Parcelable.Creator<CGSubcategoryELKFIRED82> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED82 {
            // Consumes the single int from writeToParcel so later fields in the parcel line up;
            // its value is ignored.
            parcel.readInt()
            return CGSubcategoryELKFIRED82
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED82?> = arrayOfNulls(size)
    }
}
