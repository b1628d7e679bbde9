/*
 * Singleton subcategory with value 94. One int is parcelled, and unparcelling returns this same
 * object rather than a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED94 : CGSubcategoryELKFIRED() {
    override val value: Int = 94

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED94> = object : Parcelable.Creator<CGSubcategoryELKFIRED94> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED94 {
            // Reads back the int that writeToParcel wrote so the parcel position stays in step;
            // the result is dropped.
            parcel.readInt()
            return CGSubcategoryELKFIRED94
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED94?> = arrayOfNulls(size)
    }
}
