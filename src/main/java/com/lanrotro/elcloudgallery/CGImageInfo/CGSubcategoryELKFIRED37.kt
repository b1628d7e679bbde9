package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton holding value 37, which gives 38 dark images and none light. Write and read
 * each handle one int, and reading returns the same object.
 */
object CGSubcategoryELKFIRED37 : CGSubcategoryELKFIRED() {
    override val value: Int = 37

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED37> = object : Parcelable.Creator<CGSubcategoryELKFIRED37> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED37 {
            parcel.readInt()
            return CGSubcategoryELKFIRED37
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED37?> = arrayOfNulls(size)
    }
}
