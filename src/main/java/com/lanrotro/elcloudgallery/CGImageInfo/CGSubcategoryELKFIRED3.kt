package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton with value 3, so imageCount gives 3 + 1 = 4 dark images and 0 light. A Parcel
 * round trip writes and reads one int and returns this object.
 */
object CGSubcategoryELKFIRED3 : CGSubcategoryELKFIRED() {
    override val value: Int = 3

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED3> = object : Parcelable.Creator<CGSubcategoryELKFIRED3> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED3 {
            parcel.readInt()
            return CGSubcategoryELKFIRED3
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED3?> = arrayOfNulls(size)
    }
}
