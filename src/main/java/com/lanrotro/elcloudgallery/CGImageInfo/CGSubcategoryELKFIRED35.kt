package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton with value 35. imageCount yields 36 for dark and 0 for light. A Parcel round
 * trip writes and reads one int and restores this instance.
 */
object CGSubcategoryELKFIRED35 : CGSubcategoryELKFIRED() {
    override val value: Int = 35

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED35> = object : Parcelable.Creator<CGSubcategoryELKFIRED35> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED35 {
            parcel.readInt()
            return CGSubcategoryELKFIRED35
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED35?> = arrayOfNulls(size)
    }
}
