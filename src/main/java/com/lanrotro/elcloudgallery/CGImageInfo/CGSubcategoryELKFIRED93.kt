/*
 * Singleton subcategory with value 93. Parcelling writes one int, and unparcelling returns this
 * same object, so identity checks survive the round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED93 : CGSubcategoryELKFIRED() {
    override val value: Int = 93

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED93> = object : Parcelable.Creator<CGSubcategoryELKFIRED93> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED93 {
            // Consumes the single int from writeToParcel to keep later reads aligned; its value is
            // not used.
            parcel.readInt()
            return CGSubcategoryELKFIRED93
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED93?> = arrayOfNulls(size)
    }
}
