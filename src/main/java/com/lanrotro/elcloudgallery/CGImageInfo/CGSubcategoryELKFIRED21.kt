package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton with value 21, which the inherited imageCount turns into 22 dark images and 0 light.
 * It crosses a Parcel as a single int.
 */
object CGSubcategoryELKFIRED21 : CGSubcategoryELKFIRED() {
    override val value: Int = 21

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED21> = object : Parcelable.Creator<CGSubcategoryELKFIRED21> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED21 {
            // Reads and discards the marker, then returns this object.
            parcel.readInt()
            return CGSubcategoryELKFIRED21
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED21?> = arrayOfNulls(size)
    }
}
