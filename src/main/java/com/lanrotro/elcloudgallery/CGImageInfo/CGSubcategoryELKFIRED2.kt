package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton with value 2, so imageCount gives 2 + 1 = 3 dark images and 0 light. Parceling writes
 * one int, and the creator reads it and hands back this object.
 */
object CGSubcategoryELKFIRED2 : CGSubcategoryELKFIRED() {
    override val value: Int = 2

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED2> = object : Parcelable.Creator<CGSubcategoryELKFIRED2> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED2 {
            parcel.readInt()
            return CGSubcategoryELKFIRED2
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED2?> = arrayOfNulls(size)
    }
}
