/*
 * ELKFIRED singleton with value 13, so it has 14 dark images and none for light. It crosses a
 * Parcel as one int and comes back as the same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED13 : CGSubcategoryELKFIRED() {
    override val value: Int = 13

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED13> = object : Parcelable.Creator<CGSubcategoryELKFIRED13> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED13 {
            parcel.readInt()
            return CGSubcategoryELKFIRED13
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED13?> = arrayOfNulls(size)
    }
}
