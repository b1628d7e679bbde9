/*
 * A single CGCategoryBYCFireMC object with value 1023 that survives parceling as itself, encoded
 * as one int.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC23 : CGCategoryBYCFireMC() {
    override val value: Int get() {
        return 1023
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC23> =
        object : Parcelable.Creator<CGCategoryBYCFireMC23> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC23 {
                // Reads past the one int and returns the singleton, so reference equality holds
                // after unparceling.
                parcel.readInt()
                return CGCategoryBYCFireMC23
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC23?>? {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing more than this int would require createFromParcel to read the extra data too.
        out.writeInt(1)
    }
}
