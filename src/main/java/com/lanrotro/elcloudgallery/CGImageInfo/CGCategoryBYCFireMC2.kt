/*
 * Singleton CGCategoryBYCFireMC with value 1002, carried across a Parcel as one int and recovered
 * as the identical object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC2 : CGCategoryBYCFireMC() {
    /**
     * A block-bodied getter that returns 1002 on every call.
     */
    override val value: Int get() {
        return 1002
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC2> =
        object : Parcelable.Creator<CGCategoryBYCFireMC2> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC2 {
                // The stored int is consumed but never compared; the result is always this object.
                parcel.readInt()
                return CGCategoryBYCFireMC2
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC2?>? {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // One int is the entire payload.
        out.writeInt(1)
    }
}
