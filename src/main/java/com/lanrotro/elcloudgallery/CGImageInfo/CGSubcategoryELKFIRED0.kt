/*
 * Singleton ELKFIRED subcategory with value 0. The inherited imageCount gives 0 + 1 = 1 dark image
 * and 0 light. Parceling writes one int, and the creator reads it back and returns this same
 * object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED0 : CGSubcategoryELKFIRED() {
    override val value: Int = 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED0> = object : Parcelable.Creator<CGSubcategoryELKFIRED0> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED0 {
            parcel.readInt()
            return CGSubcategoryELKFIRED0
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED0?> = arrayOfNulls(size)
    }
}
