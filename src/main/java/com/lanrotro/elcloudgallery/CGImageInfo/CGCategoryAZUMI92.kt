/*
 * Singleton category whose value is 1692. It parcels as one int, and createFromParcel returns this
 * object, so equality by identity survives parceling.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI92 : CGCategoryAZUMI() {

    override val value: Int = 1692

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryAZUMI92> = object : Parcelable.Creator<CGCategoryAZUMI92> {
        override fun createFromParcel(parcel: Parcel): CGCategoryAZUMI92 {
            // Reads the int that writeToParcel wrote, only to move past it. The value is
            // discarded.
            parcel.readInt()
            return CGCategoryAZUMI92
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryAZUMI92?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
