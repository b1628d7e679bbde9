/*
 * Singleton AZUMI category with code 1611; it parcels as one marker int and unparcels back to the
 * same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI11: CGCategoryAZUMI(), Parcelable
{
   override val value: Int get() = 1611

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // singleton marker; the object itself carries no state
        parcel.writeInt(1)
    }

    // Exposed as a static field through @JvmField so that Android can find the creator when
    // reading this Parcelable.
    @JvmField val CREATOR = object: Parcelable.Creator<CGCategoryAZUMI11>
    {
        override fun createFromParcel(parcel: Parcel):    CGCategoryAZUMI11
        {
            // The value read is ignored; the read only moves the parcel past the marker that
            // writeToParcel wrote.
            parcel.readInt()
            return CGCategoryAZUMI11
        }
        override fun              newArray   (size: Int): Array<CGCategoryAZUMI11?> = arrayOfNulls(size)
    }
}
