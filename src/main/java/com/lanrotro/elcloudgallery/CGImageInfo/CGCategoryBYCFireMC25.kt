/*
 * A singleton CGCategoryBYCFireMC whose value is 1025; parceling stores one int, and unparceling
 * returns this object rather than a copy.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBYCFireMC25 : CGCategoryBYCFireMC() {
    override val value: Int get() {
        return 1025
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBYCFireMC25> =
        object : Parcelable.Creator<CGCategoryBYCFireMC25> {
            override fun createFromParcel(parcel: Parcel): CGCategoryBYCFireMC25 {
                // The int is read and thrown away, so the parcel stays aligned with writeToParcel.
                parcel.readInt()
                return CGCategoryBYCFireMC25
            }

            override fun newArray(size: Int): Array<CGCategoryBYCFireMC25?>? {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This single int is the entire parcelled form.
        out.writeInt(1)
    }
}
