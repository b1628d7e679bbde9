/*
 * ELKFIRED singleton holding value 11, which makes the dark image count 12 and the light count 0.
 * Writing and reading a Parcel each handle one int.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED11 : CGSubcategoryELKFIRED() {
    override val value: Int = 11

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED11> = object : Parcelable.Creator<CGSubcategoryELKFIRED11> {
        // Returns the existing object after consuming its one marker int.
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED11 {
            parcel.readInt()
            return CGSubcategoryELKFIRED11
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED11?> = arrayOfNulls(size)
    }
}
