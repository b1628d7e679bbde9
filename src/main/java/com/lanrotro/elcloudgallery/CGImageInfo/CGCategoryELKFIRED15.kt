/*
 * Defines the category singleton with value 1115 and makes it Parcelable, so passing it through a
 * Parcel gives back this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIRED15 : CGCategoryELKFIRED() {
    /**
     * Values follow 1100 plus the suffix in the name: suffix 15 gives 1115.
     */
    override val value = 1115

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIRED15> = object : Parcelable.Creator<CGCategoryELKFIRED15> {
        // Returns the object itself instead of building a new instance, so checks by identity or
        // by when still match after unparceling.
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIRED15 {
            // Skip the marker written by writeToParcel
            parcel.readInt()
            // Return singleton instance
            return CGCategoryELKFIRED15
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIRED15?> {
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
