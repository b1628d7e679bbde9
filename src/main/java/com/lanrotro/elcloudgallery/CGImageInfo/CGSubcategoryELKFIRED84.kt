/*
 * Singleton subcategory with value 84. Parcelling writes one int, and unparcelling returns this
 * same object, so identity comparisons still hold afterwards.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED84 : CGSubcategoryELKFIRED() {
    override val value: Int = 84

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED84> = object : Parcelable.Creator<CGSubcategoryELKFIRED84> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED84 {
            // Consumes the int from writeToParcel so reads after it stay aligned; its value does
            // not affect the result.
            parcel.readInt()
            return CGSubcategoryELKFIRED84
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED84?> = arrayOfNulls(size)
    }
}
