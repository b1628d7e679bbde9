/*
 * Singleton category with value 1040 whose parcel form is the single int 1; reading it back
 * returns this instance, not a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC40 : CGCategoryBYCFireMC() {
    override val value: Int = 1040

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC40> = object : Parcelable.Creator<CGCategoryBYCFireMC40> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC40 {
            // Reads past the int that writeToParcel wrote so later data lines up.
            parcel.readInt()
            return CGCategoryBYCFireMC40
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC40?> = arrayOfNulls(size)
    }
}
