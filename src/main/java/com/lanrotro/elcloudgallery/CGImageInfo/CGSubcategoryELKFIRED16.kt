/*
 * Singleton with value 16, giving 17 dark images and 0 light. It is written to a Parcel as one
 * int, and the creator reads it back and returns this object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED16 : CGSubcategoryELKFIRED() {
    override val value: Int = 16

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Marker 1 only. The value 16 is not stored in the Parcel.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED16> = object : Parcelable.Creator<CGSubcategoryELKFIRED16> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED16 {
            parcel.readInt()
            return CGSubcategoryELKFIRED16
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED16?> = arrayOfNulls(size)
    }
}
