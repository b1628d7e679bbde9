/*
 * ELKFIRED singleton with value 15. imageCount yields 16 for dark and 0 for light. A Parcel round
 * trip writes and reads one int without creating a new instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED15 : CGSubcategoryELKFIRED() {
    override val value: Int = 15

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED15> = object : Parcelable.Creator<CGSubcategoryELKFIRED15> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED15 {
            parcel.readInt()
            return CGSubcategoryELKFIRED15
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED15?> = arrayOfNulls(size)
    }
}
