/*
 * A one-instance CGCategoryBYCFireMC subtype with value 1017, parcelled as a single int and
 * restored as the same object reference.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC17 : CGCategoryBYCFireMC() {
    override val value: Int get() = 1017

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC17> =
        object : Parcelable.Creator<CGCategoryBYCFireMC17> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC17 {
                parcel.readInt()
                return CGCategoryBYCFireMC17
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC17?>? {
                // Parcel uses this to build typed arrays; every slot starts as null.
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Any reader must consume exactly this one int, as createFromParcel does.
        out.writeInt(1)
    }
}
