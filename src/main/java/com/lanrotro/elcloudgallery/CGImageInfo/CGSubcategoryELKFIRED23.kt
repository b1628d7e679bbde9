package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton holding value 23, so it has 24 dark images and none light. Write and read each handle
 * one int, and restoring gives back this same instance.
 */
object CGSubcategoryELKFIRED23 : CGSubcategoryELKFIRED() {
    override val value: Int = 23

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED23> = object : Parcelable.Creator<CGSubcategoryELKFIRED23> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED23 {
            parcel.readInt()
            return CGSubcategoryELKFIRED23
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED23?> = arrayOfNulls(size)
    }
}
