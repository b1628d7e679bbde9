/*
 * Singleton with value 12. imageCount gives 12 + 1 = 13 for dark and 0 for light. Parceling writes
 * one int, and the creator reads it and hands back this object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED12 : CGSubcategoryELKFIRED() {
    override val value: Int = 12

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED12> = object : Parcelable.Creator<CGSubcategoryELKFIRED12> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED12 {
            parcel.readInt()
            return CGSubcategoryELKFIRED12
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED12?> = arrayOfNulls(size)
    }
}
