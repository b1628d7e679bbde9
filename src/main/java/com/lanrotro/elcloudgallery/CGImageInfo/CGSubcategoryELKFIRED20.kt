package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * ELKFIRED singleton holding value 20. The dark image count is 21 and the light count is 0. A
 * Parcel round trip writes and reads one int and returns the same instance.
 */
object CGSubcategoryELKFIRED20 : CGSubcategoryELKFIRED() {
    override val value: Int = 20

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryELKFIRED20> = object : Parcelable.Creator<CGSubcategoryELKFIRED20> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryELKFIRED20 {
            parcel.readInt()
            return CGSubcategoryELKFIRED20
        }

        override fun newArray(size: Int): Array<CGSubcategoryELKFIRED20?> = arrayOfNulls(size)
    }
}
