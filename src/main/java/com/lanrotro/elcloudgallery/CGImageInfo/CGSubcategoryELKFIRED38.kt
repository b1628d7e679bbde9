/*
 * Singleton with value 38. The inherited imageCount gives 39 dark images and 0 light. Parceling
 * writes one int, and the creator reads it and returns this instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED38 : CGSubcategoryELKFIRED() {
    override val value: Int = 38

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Marker 1 only. The value 38 is not stored in the Parcel.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED38> = object : Parcelable.Creator<CGSubcategoryELKFIRED38> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED38 {
            parcel.readInt()
            return CGSubcategoryELKFIRED38
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED38?> = arrayOfNulls(size)
    }
}
