/*
 * Singleton subcategory with value 79. Parcelling writes one int, and unparcelling returns this
 * same object, so identity comparisons still hold after the round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED79 : CGSubcategoryELKFIRED() {
    override val value: Int = 79

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED79> = object : Parcelable.Creator<CGSubcategoryELKFIRED79> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED79 {
            // Consumes the int that writeToParcel wrote so later reads stay aligned; its value is
            // not used.
            parcel.readInt()
            return CGSubcategoryELKFIRED79
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED79?> = arrayOfNulls(size)
    }
}
