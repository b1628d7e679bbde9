package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton with value 24, giving 25 dark images and 0 light. It is parceled as one int
 * that the creator consumes before returning this object.
 */
object CGSubcategoryELKFIRED24 : CGSubcategoryELKFIRED() {
    override val value: Int = 24

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED24> = object : Parcelable.Creator<CGSubcategoryELKFIRED24> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED24 {
            parcel.readInt()
            return CGSubcategoryELKFIRED24
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED24?> = arrayOfNulls(size)
    }
}
