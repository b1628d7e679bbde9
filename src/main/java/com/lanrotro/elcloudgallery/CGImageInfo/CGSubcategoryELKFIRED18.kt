package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton with value 18. imageCount returns 19 for dark and 0 for light. Write and read each
 * handle one int, which keeps a Parcel round trip aligned.
 */
object CGSubcategoryELKFIRED18 : CGSubcategoryELKFIRED() {
    override val value: Int = 18

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED18> = object : Parcelable.Creator<CGSubcategoryELKFIRED18> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED18 {
            parcel.readInt()
            return CGSubcategoryELKFIRED18
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED18?> = arrayOfNulls(size)
    }
}
