/*
 * Gives value 1026 to one shared CGCategoryBYCFireMC object whose Parcelable round trip writes one
 * int and yields that same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC26: CGCategoryBYCFireMC() {
    override val value: Int get() {
        return 1026
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC26> =
        object : Parcelable.Creator<CGCategoryBYCFireMC26> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC26 {
                // Consumes the int written below without checking it; returning the object keeps
                // equality by reference.
                parcel.readInt()
                return CGCategoryBYCFireMC26
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC26?>? {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        // No file descriptors are included, so this returns 0.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Exactly one int is written, matching the single read above.
        out.writeInt(1)
    }
}
