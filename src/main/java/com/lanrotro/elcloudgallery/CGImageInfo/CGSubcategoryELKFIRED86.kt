/*
 * Singleton subcategory with value 86. Parcelling writes one int, and unparcelling returns this
 * same object, so identity checks hold after the round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED86 : CGSubcategoryELKFIRED() {
    override val value: Int = 86

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED86> = object : Parcelable.Creator<CGSubcategoryELKFIRED86> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED86 {
            // Consumes the single int from writeToParcel to keep later reads aligned; the value is
            // not used.
            parcel.readInt()
            return CGSubcategoryELKFIRED86
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED86?> = arrayOfNulls(size)
    }
}
