/*
 * Singleton subcategory with value 87. One int is parcelled, and unparcelling hands back this same
 * object rather than a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED87 : CGSubcategoryELKFIRED() {
    override val value: Int = 87

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED87> = object : Parcelable.Creator<CGSubcategoryELKFIRED87> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED87 {
            // Reads back the int that writeToParcel wrote so the parcel position stays in step;
            // its value is ignored.
            parcel.readInt()
            return CGSubcategoryELKFIRED87
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED87?> = arrayOfNulls(size)
    }
}
