/*
 * ELKFIRED singleton with value 1, so imageCount yields 1 + 1 = 2 for dark and 0 for light. A
 * Parcel round trip writes and reads one int and restores this object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED1 : CGSubcategoryELKFIRED() {
    override val value: Int = 1

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED1> = object : Parcelable.Creator<CGSubcategoryELKFIRED1> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED1 {
            parcel.readInt()
            return CGSubcategoryELKFIRED1
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED1?> = arrayOfNulls(size)
    }
}
