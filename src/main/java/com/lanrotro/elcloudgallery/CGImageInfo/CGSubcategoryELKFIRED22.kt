package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton with value 22. imageCount yields 23 for dark and 0 for light. Parceling
 * writes one int, and the creator reads it back and returns this object.
 */
object CGSubcategoryELKFIRED22 : CGSubcategoryELKFIRED() {
    override val value: Int = 22

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED22> = object : Parcelable.Creator<CGSubcategoryELKFIRED22> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED22 {
            parcel.readInt()
            return CGSubcategoryELKFIRED22
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED22?> = arrayOfNulls(size)
    }
}
