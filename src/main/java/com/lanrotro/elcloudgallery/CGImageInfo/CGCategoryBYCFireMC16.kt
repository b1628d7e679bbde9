/*
 * Holds the value 1016 as a shared CGCategoryBYCFireMC object that round-trips through a Parcel
 * without a new instance being made.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC16 : CGCategoryBYCFireMC() {
    override val value: Int get() = 1016

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC16> =
        object : Parcelable.Creator<CGCategoryBYCFireMC16> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC16 {
                // The int is read only to move past what writeToParcel wrote; its content is
                // ignored.
                parcel.readInt()
                return CGCategoryBYCFireMC16
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC16?>? {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        // Zero means the parcel content includes no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

}
