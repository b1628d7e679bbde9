package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton holding value 31, which yields 32 dark images and 0 light. Writing and
 * reading a Parcel each handle one int, and no new object is created.
 */
object CGSubcategoryELKFIRED31 : CGSubcategoryELKFIRED() {
    override val value: Int = 31

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED31> = object : Parcelable.Creator<CGSubcategoryELKFIRED31> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED31 {
            parcel.readInt()
            return CGSubcategoryELKFIRED31
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED31?> = arrayOfNulls(size)
    }
}
