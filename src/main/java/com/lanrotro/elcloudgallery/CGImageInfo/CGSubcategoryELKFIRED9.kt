/*
 * Singleton subcategory with value 9. Parcelling writes one int, and unparcelling returns this
 * same object, so identity checks still hold after the round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED9 : CGSubcategoryELKFIRED() {
    override val value: Int = 9

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED9> = object : Parcelable.Creator<CGSubcategoryELKFIRED9> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED9 {
            // Consumes the single int from writeToParcel so later reads line up; its value plays
            // no part in the result.
            parcel.readInt()
            return CGSubcategoryELKFIRED9
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED9?> = arrayOfNulls(size)
    }
}
