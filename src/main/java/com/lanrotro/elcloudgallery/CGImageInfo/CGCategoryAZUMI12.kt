/*
 * Stateless AZUMI category singleton with code 1612, parcelled as a marker int and restored as
 * itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI12: CGCategoryAZUMI(), Parcelable
{
   override val value: Int get() = 1612

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // singleton marker; the object itself carries no state
        parcel.writeInt(1)
    }

    // The creator never builds a new object; each call of createFromParcel returns the single
    // CGCategoryAZUMI12 instance.
    @JvmField val CREATOR = object: Parcelable.Creator<CGCategoryAZUMI12>
    {
        override fun createFromParcel(parcel: Parcel):    CGCategoryAZUMI12
        {
            // Reads back the marker int so that reads and writes stay paired one to one.
            parcel.readInt()
            return CGCategoryAZUMI12
        }
        override fun              newArray   (size: Int): Array<CGCategoryAZUMI12?> = arrayOfNulls(size)
    }
}
