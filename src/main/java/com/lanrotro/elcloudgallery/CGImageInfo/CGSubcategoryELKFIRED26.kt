package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton holding value 26, so the dark count is 27 and the light count is 0. Parceling
 * writes one int, and the creator reads it and returns this object.
 */
object CGSubcategoryELKFIRED26 : CGSubcategoryELKFIRED() {
    override val value: Int = 26

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED26> = object : Parcelable.Creator<CGSubcategoryELKFIRED26> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED26 {
            parcel.readInt()
            return CGSubcategoryELKFIRED26
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED26?> = arrayOfNulls(size)
    }
}
