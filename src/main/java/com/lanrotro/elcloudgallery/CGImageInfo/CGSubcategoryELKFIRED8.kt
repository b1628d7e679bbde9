/*
 * Singleton subcategory with value 8. Parcelling writes one int, and unparcelling returns this
 * same object rather than a copy, so equality by identity still works.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED8 : CGSubcategoryELKFIRED() {
    override val value: Int = 8

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED8> = object : Parcelable.Creator<CGSubcategoryELKFIRED8> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED8 {
            // Reads back the single int from writeToParcel to keep the parcel position in step;
            // the result is discarded.
            parcel.readInt()
            return CGSubcategoryELKFIRED8
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED8?> = arrayOfNulls(size)
    }
}
