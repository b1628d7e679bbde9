/*
 * Singleton subcategory with value 95. Parcelling writes one int, and unparcelling yields this
 * same object, so identity comparisons still hold afterwards.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED95 : CGSubcategoryELKFIRED() {
    override val value: Int = 95

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED95> = object : Parcelable.Creator<CGSubcategoryELKFIRED95> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED95 {
            // Consumes the int from writeToParcel so reads after it line up; its value does not
            // affect what is returned.
            parcel.readInt()
            return CGSubcategoryELKFIRED95
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED95?> = arrayOfNulls(size)
    }
}
