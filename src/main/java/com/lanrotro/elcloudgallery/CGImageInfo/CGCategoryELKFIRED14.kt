/*
 * Defines the category singleton with value 1114 and makes it Parcelable, so passing it through a
 * Parcel gives back this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIRED14 : CGCategoryELKFIRED() {
    /**
     * Values follow 1100 plus the suffix in the name: suffix 14 gives 1114.
     */
    override val value = 1114

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIRED14> = object : Parcelable.Creator<CGCategoryELKFIRED14> {
        // Reading exactly the one int written below keeps the parcel's read position in step for
        // any fields that come after this object.
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIRED14 {
            // Skip the marker written by writeToParcel
            parcel.readInt()
            // Return singleton instance
            return CGCategoryELKFIRED14
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIRED14?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write a constant marker
        parcel.writeInt(1)
    }
}
