/*
 * Singleton subcategory with value 90. One int is parcelled, and unparcelling yields this same
 * object instead of building a new one.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED90 : CGSubcategoryELKFIRED() {
    override val value: Int = 90

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED90> = object : Parcelable.Creator<CGSubcategoryELKFIRED90> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED90 {
            // Reads back the int that writeToParcel wrote to keep the parcel cursor in step; the
            // value is unused.
            parcel.readInt()
            return CGSubcategoryELKFIRED90
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED90?> = arrayOfNulls(size)
    }
}
