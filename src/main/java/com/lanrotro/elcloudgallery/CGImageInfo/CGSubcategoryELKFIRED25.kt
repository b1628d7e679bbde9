package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton with value 25. imageCount returns 26 for dark and 0 for light. A Parcel round trip
 * writes and reads one int without making a copy.
 */
object CGSubcategoryELKFIRED25 : CGSubcategoryELKFIRED() {
    override val value: Int = 25

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED25> = object : Parcelable.Creator<CGSubcategoryELKFIRED25> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED25 {
            parcel.readInt()
            return CGSubcategoryELKFIRED25
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED25?> = arrayOfNulls(size)
    }
}
