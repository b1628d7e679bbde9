/*
 * Singleton subcategory with value 88. Parcelling writes one int, and unparcelling returns this
 * same object, so identity comparisons survive the round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED88 : CGSubcategoryELKFIRED() {
    override val value: Int = 88

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED88> = object : Parcelable.Creator<CGSubcategoryELKFIRED88> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED88 {
            // Consumes the int from writeToParcel so anything after it in the parcel reads
            // correctly; the value is dropped.
            parcel.readInt()
            return CGSubcategoryELKFIRED88
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED88?> = arrayOfNulls(size)
    }
}
