package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton with value 27, which gives 28 dark images and 0 light. It is written to a Parcel as
 * one int and restored as the same instance.
 */
object CGSubcategoryELKFIRED27 : CGSubcategoryELKFIRED() {
    override val value: Int = 27

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED27> = object : Parcelable.Creator<CGSubcategoryELKFIRED27> {
        // Consumes the single int so the read position matches the write.
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED27 {
            parcel.readInt()
            return CGSubcategoryELKFIRED27
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED27?> = arrayOfNulls(size)
    }
}
