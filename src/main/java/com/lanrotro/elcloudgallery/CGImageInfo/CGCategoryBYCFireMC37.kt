/*
 * Singleton category with value 1037, parcelled as a lone int 1; reading it back yields this
 * instance regardless of that int.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC37 : CGCategoryBYCFireMC() {
    override val value: Int = 1037

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC37> = object : Parcelable.Creator<CGCategoryBYCFireMC37> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC37 {
            // Advances the parcel past the int that writeToParcel wrote.
            parcel.readInt()
            return CGCategoryBYCFireMC37
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC37?> = arrayOfNulls(size)
    }
}
