package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton with value 19, giving 20 dark images and none light. It is parceled as one
 * int, and the creator consumes that int before returning this instance.
 */
object CGSubcategoryELKFIRED19 : CGSubcategoryELKFIRED() {
    override val value: Int = 19

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED19> = object : Parcelable.Creator<CGSubcategoryELKFIRED19> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED19 {
            parcel.readInt()
            return CGSubcategoryELKFIRED19
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED19?> = arrayOfNulls(size)
    }
}
