package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton holding value 29, giving 30 dark images and none light. Parceling stores one int,
 * which the creator reads before returning this instance.
 */
object CGSubcategoryELKFIRED29 : CGSubcategoryELKFIRED() {
    override val value: Int = 29

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED29> = object : Parcelable.Creator<CGSubcategoryELKFIRED29> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED29 {
            parcel.readInt()
            return CGSubcategoryELKFIRED29
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED29?> = arrayOfNulls(size)
    }
}
