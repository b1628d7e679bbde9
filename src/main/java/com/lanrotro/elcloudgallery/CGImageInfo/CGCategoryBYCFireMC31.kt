/*
 * Singleton category with value 1031, parcelled as a lone int 1; reading it back returns this same
 * object whatever the int holds.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC31 : CGCategoryBYCFireMC() {
    override val value: Int = 1031

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC31> = object : Parcelable.Creator<CGCategoryBYCFireMC31> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC31 {
            // The int is read only to advance past it; its value is not checked.
            parcel.readInt()
            return CGCategoryBYCFireMC31
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC31?> = arrayOfNulls(size)
    }
}
