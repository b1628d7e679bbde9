/*
 * Singleton subcategory with value 80. Only one int goes into the parcel, and unparcelling returns
 * this same object, so identity comparisons hold after the round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED80 : CGSubcategoryELKFIRED() {
    override val value: Int = 80

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED80> = object : Parcelable.Creator<CGSubcategoryELKFIRED80> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED80 {
            // Consumes the int written by writeToParcel so whatever follows in the parcel reads
            // correctly; its value is unused.
            parcel.readInt()
            return CGSubcategoryELKFIRED80
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED80?> = arrayOfNulls(size)
    }
}
