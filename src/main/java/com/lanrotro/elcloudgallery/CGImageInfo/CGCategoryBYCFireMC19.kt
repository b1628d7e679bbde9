/*
 * Represents value 1019 as one CGCategoryBYCFireMC object whose Parcelable round trip writes one
 * int and yields the same singleton.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC19 : CGCategoryBYCFireMC() {
    /**
     * The Int type is inferred from the expression, and the getter returns 1019 on every call.
     */
    override val value get() = 1019

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC19> =
        object : Parcelable.Creator<CGCategoryBYCFireMC19> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC19 {
                // Reading the int keeps the parcel aligned for whatever follows it.
                parcel.readInt()
                return CGCategoryBYCFireMC19
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC19?>? {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
