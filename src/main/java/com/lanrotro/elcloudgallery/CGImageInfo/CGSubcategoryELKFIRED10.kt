/*
 * Singleton with value 10. The inherited imageCount returns 11 dark images and 0 light. It is
 * parceled as one int, which the creator consumes before returning this instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryELKFIRED10 : CGSubcategoryELKFIRED() {
    override val value: Int = 10

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED10> = object : Parcelable.Creator<CGSubcategoryELKFIRED10> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED10 {
            parcel.readInt()
            return CGSubcategoryELKFIRED10
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED10?> = arrayOfNulls(size)
    }
}
