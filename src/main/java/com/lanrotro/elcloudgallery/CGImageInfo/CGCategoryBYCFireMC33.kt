/*
 * Singleton category with value 1033, parcelled as the single int 1; unparceling returns this same
 * object, so identity is kept.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC33 : CGCategoryBYCFireMC() {
    override val value: Int = 1033

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC33> = object : Parcelable.Creator<CGCategoryBYCFireMC33> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC33 {
            // Consumes the int that writeToParcel wrote; its value plays no part.
            parcel.readInt()
            return CGCategoryBYCFireMC33
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC33?> = arrayOfNulls(size)
    }
}
