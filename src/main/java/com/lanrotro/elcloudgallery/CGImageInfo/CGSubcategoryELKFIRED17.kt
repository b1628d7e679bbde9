package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton holding value 17, so its dark image count is 18 and its light count is 0.
 * Parceling moves one int each way and restores this same object.
 */
object CGSubcategoryELKFIRED17 : CGSubcategoryELKFIRED() {
    override val value: Int = 17

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED17> = object : Parcelable.Creator<CGSubcategoryELKFIRED17> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED17 {
            parcel.readInt()
            return CGSubcategoryELKFIRED17
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED17?> = arrayOfNulls(size)
    }
}
