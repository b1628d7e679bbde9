/*
 * Singleton category with a fixed value that travels through an Android Parcel as one int and
 * unparcels back to this same object, not a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC49 : CGCategoryBYCFireMC() {
    override val value: Int = 1049

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC49> = object : Parcelable.Creator<CGCategoryBYCFireMC49> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC49 {
            // Consumes the one int that writeToParcel wrote, so later reads from the parcel stay
            // aligned.
            parcel.readInt()
            return CGCategoryBYCFireMC49
        }

        override fun newArray(size: Int): Array<CGCategoryBYCFireMC49?> = arrayOfNulls(size)
    }
}
