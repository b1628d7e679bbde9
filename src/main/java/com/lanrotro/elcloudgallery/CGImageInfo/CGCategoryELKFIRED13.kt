/*
 * Defines the category singleton with value 1113 and makes it Parcelable, so passing it through a
 * Parcel gives back this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryELKFIRED13 : CGCategoryELKFIRED() {
    /**
     * Values follow 1100 plus the suffix in the name: suffix 13 gives 1113.
     */
    override val value = 1113

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryELKFIRED13> = object : Parcelable.Creator<CGCategoryELKFIRED13> {
        override fun createFromParcel(parcel: Parcel): CGCategoryELKFIRED13 {
            // Skip the marker written by writeToParcel
            parcel.readInt()
            // Return singleton instance
            return CGCategoryELKFIRED13
        }

        override fun newArray(size: Int): Array<CGCategoryELKFIRED13?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The int written here is all this object stores in the Parcel. createFromParcel must read
     * exactly one int back to stay aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write a constant marker
        parcel.writeInt(1)
    }
}
