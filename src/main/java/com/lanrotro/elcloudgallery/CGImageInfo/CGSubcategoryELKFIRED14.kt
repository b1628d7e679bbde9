/*
 * Holds value 14, which gives 15 dark images and 0 light through the inherited imageCount.
 * Parceling stores one int, and the creator reads it and returns this object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED14 : CGSubcategoryELKFIRED() {
    override val value: Int = 14

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED14> = object : Parcelable.Creator<CGSubcategoryELKFIRED14> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED14 {
            parcel.readInt()
            return CGSubcategoryELKFIRED14
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED14?> = arrayOfNulls(size)
    }
}
