package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton with value 32. imageCount returns 33 for dark and 0 for light. Parceling writes one
 * int, and the creator reads it and hands back this object.
 */
object CGSubcategoryELKFIRED32 : CGSubcategoryELKFIRED() {
    override val value: Int = 32

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED32> = object : Parcelable.Creator<CGSubcategoryELKFIRED32> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED32 {
            parcel.readInt()
            return CGSubcategoryELKFIRED32
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED32?> = arrayOfNulls(size)
    }
}
