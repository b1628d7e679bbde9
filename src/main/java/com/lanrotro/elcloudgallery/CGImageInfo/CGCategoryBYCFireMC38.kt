/*
 * Singleton category with value 1038 that writes one int, 1; unparceling discards it and returns
 * this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC38 : CGCategoryBYCFireMC() {
    override val value: Int = 1038

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC38> = object : Parcelable.Creator<CGCategoryBYCFireMC38> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC38 {
            // Reads the marker int so following parcel reads stay aligned.
            parcel.readInt()
            return CGCategoryBYCFireMC38
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC38?> = arrayOfNulls(size)
    }
}
