/*
 * Singleton subcategory with value 97. Parcelling writes one int, and unparcelling returns this
 * same object, so identity checks hold after the round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED97 : CGSubcategoryELKFIRED() {
    override val value: Int = 97

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED97> = object : Parcelable.Creator<CGSubcategoryELKFIRED97> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED97 {
            // Consumes the single int from writeToParcel so later fields read correctly; its value
            // is ignored.
            parcel.readInt()
            return CGSubcategoryELKFIRED97
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED97?> = arrayOfNulls(size)
    }
}
