/*
 * Singleton subcategory with value 85. Only one int goes into the parcel, and the CREATOR returns
 * this same object, keeping a single instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED85 : CGSubcategoryELKFIRED() {
    override val value: Int = 85

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED85> = object : Parcelable.Creator<CGSubcategoryELKFIRED85> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED85 {
            // Reads and discards the int that writeToParcel wrote, so the parcel's read position
            // matches its write position.
            parcel.readInt()
            return CGSubcategoryELKFIRED85
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED85?> = arrayOfNulls(size)
    }
}
