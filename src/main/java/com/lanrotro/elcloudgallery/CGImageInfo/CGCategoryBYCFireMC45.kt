/*
 * Singleton category with value 1045 whose parcel form is one int 1; unparceling returns this same
 * object, so identity comparisons still hold.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC45 : CGCategoryBYCFireMC() {
    override val value: Int = 1045

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC45> = object : Parcelable.Creator<CGCategoryBYCFireMC45> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC45 {
            // Reads the int that writeToParcel wrote so following data lines up.
            parcel.readInt()
            return CGCategoryBYCFireMC45
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC45?> = arrayOfNulls(size)
    }
}
