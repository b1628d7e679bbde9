/*
 * A single CGCategoryBYCFireMC with value 1027 that crosses a Parcel as one int and is restored as
 * the identical object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC27: CGCategoryBYCFireMC() {
    override val value: Int get() {
        return 1027
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC27> =
        object : Parcelable.Creator<CGCategoryBYCFireMC27> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC27 {
                // The read only advances past the stored int; a missing int would depend on
                // Parcel's own behaviour when data runs out.
                parcel.readInt()
                return CGCategoryBYCFireMC27
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC27?>? {
                // Gives Parcel a correctly typed array whose slots all start null.
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The payload is the int 1, whatever flags say.
        out.writeInt(1)
    }
}
