package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton holding value 34, giving 35 dark images and 0 light. Parceling stores one int, which
 * the creator consumes before returning this object.
 */
object CGSubcategoryELKFIRED34 : CGSubcategoryELKFIRED() {
    override val value: Int = 34

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED34> = object : Parcelable.Creator<CGSubcategoryELKFIRED34> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED34 {
            parcel.readInt()
            return CGSubcategoryELKFIRED34
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED34?> = arrayOfNulls(size)
    }
}
