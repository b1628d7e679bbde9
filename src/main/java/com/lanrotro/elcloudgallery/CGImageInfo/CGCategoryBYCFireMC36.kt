/*
 * Singleton category with value 1036 whose parcel form is one int, 1; createFromParcel returns
 * this same object, so identity survives.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC36 : CGCategoryBYCFireMC() {
    override val value: Int = 1036

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC36> = object : Parcelable.Creator<CGCategoryBYCFireMC36> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC36 {
            // The int is consumed only to move past it; it is not compared.
            parcel.readInt()
            return CGCategoryBYCFireMC36
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC36?> = arrayOfNulls(size)
    }
}
