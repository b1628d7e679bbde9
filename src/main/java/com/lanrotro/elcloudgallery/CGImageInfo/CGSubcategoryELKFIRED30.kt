package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton with value 30. The dark image count is 31 and the light count is 0. It is parceled as
 * one int, and the creator reads it back and returns the same instance.
 */
object CGSubcategoryELKFIRED30 : CGSubcategoryELKFIRED() {
    override val value: Int = 30

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED30> = object : Parcelable.Creator<CGSubcategoryELKFIRED30> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED30 {
            parcel.readInt()
            return CGSubcategoryELKFIRED30
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED30?> = arrayOfNulls(size)
    }
}
