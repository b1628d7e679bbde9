/*
 * A shared CGCategoryBYCFireMC instance for value 1021; parceling writes one int, and recreation
 * returns the existing singleton instead of a new object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC21 : CGCategoryBYCFireMC() {
    override val value: Int get() {
        return 1021
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC21> =
        object : Parcelable.Creator<CGCategoryBYCFireMC21> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC21 {
                // Discards the one stored int so the parcel's read position matches what was
                // written.
                parcel.readInt()
                return CGCategoryBYCFireMC21
            }

            // Sized arrays are returned with every element null.
            override fun newArray(size: Int): Array<CGCategoryBYCFireMC21?>? {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always writes 1, whatever flags are passed.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

}
