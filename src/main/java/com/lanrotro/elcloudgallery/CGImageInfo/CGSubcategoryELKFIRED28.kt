package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton with value 28. imageCount yields 29 for dark and 0 for light. Write and read
 * each handle one int, and reading returns this object.
 */
object CGSubcategoryELKFIRED28 : CGSubcategoryELKFIRED() {
    override val value: Int = 28

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED28> = object : Parcelable.Creator<CGSubcategoryELKFIRED28> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED28 {
            parcel.readInt()
            return CGSubcategoryELKFIRED28
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED28?> = arrayOfNulls(size)
    }
}
