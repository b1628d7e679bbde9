/*
 * Singleton category with value 1034 written to a parcel as one int 1; reading it back gives this
 * same instance, never a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC34 : CGCategoryBYCFireMC() {
    override val value: Int = 1034

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC34> = object : Parcelable.Creator<CGCategoryBYCFireMC34> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC34 {
            // Reads the marker int so the parcel's next read starts past it.
            parcel.readInt()
            return CGCategoryBYCFireMC34
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC34?> = arrayOfNulls(size)
    }
}
