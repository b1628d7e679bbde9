/*
 * Singleton subcategory with value 98. One int is parcelled, and unparcelling hands back this same
 * object instead of a new instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED98 : CGSubcategoryELKFIRED() {
    override val value: Int = 98

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED98> = object : Parcelable.Creator<CGSubcategoryELKFIRED98> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED98 {
            // Reads back the int that writeToParcel wrote to keep the parcel cursor aligned; the
            // value is unused.
            parcel.readInt()
            return CGSubcategoryELKFIRED98
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED98?> = arrayOfNulls(size)
    }
}
