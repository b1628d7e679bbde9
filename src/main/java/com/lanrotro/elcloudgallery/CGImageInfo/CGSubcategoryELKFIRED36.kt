package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton with value 36, so the dark image count is 37 and the light count is 0. It is written
 * as one int, and the creator reads it back and returns this object.
 */
object CGSubcategoryELKFIRED36 : CGSubcategoryELKFIRED() {
    override val value: Int = 36

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED36> = object : Parcelable.Creator<CGSubcategoryELKFIRED36> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED36 {
            parcel.readInt()
            return CGSubcategoryELKFIRED36
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED36?> = arrayOfNulls(size)
    }
}
