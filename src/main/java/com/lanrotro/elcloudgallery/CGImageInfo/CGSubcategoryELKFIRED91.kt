/*
 * Singleton subcategory with value 91. Parcelling writes one int, and unparcelling returns this
 * same object, so identity comparisons hold afterwards.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED91 : CGSubcategoryELKFIRED() {
    override val value: Int = 91

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED91> = object : Parcelable.Creator<CGSubcategoryELKFIRED91> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED91 {
            // Consumes the int from writeToParcel so whatever follows in the parcel stays aligned;
            // the value is ignored.
            parcel.readInt()
            return CGSubcategoryELKFIRED91
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED91?> = arrayOfNulls(size)
    }
}
