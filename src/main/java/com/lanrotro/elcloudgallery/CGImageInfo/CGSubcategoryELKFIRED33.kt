package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton with value 33, so it has 34 dark images and none light. It crosses a Parcel
 * as one int and comes back as the same instance.
 */
object CGSubcategoryELKFIRED33 : CGSubcategoryELKFIRED() {
    override val value: Int = 33

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED33> = object : Parcelable.Creator<CGSubcategoryELKFIRED33> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED33 {
            parcel.readInt()
            return CGSubcategoryELKFIRED33
        }

        // Returns an array of nulls of the given size. Size 0 gives an empty array.
        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED33?> = arrayOfNulls(size)
    }
}
