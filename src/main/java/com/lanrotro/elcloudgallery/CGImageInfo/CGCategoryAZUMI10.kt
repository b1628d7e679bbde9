/*
 * Singleton AZUMI category whose parcelled form is a single marker int and whose unparcelled form
 * is always this object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI10: CGCategoryAZUMI(), Parcelable
{
   // The code is 1600 plus the object's suffix, so suffix 10 gives 1610.
   override val value: Int get() = 1610

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // singleton marker; the object itself carries no state
        parcel.writeInt(1)
    }

    @JvmField val CREATOR = object: Parcelable.Creator<CGCategoryAZUMI10>
    {
        override fun createFromParcel(parcel: Parcel):    CGCategoryAZUMI10
        {
            // The marker is consumed so that later reads from the same parcel start after it.
            parcel.readInt()
            return CGCategoryAZUMI10
        }
        override fun              newArray   (size: Int): Array<CGCategoryAZUMI10?> = arrayOfNulls(size)
    }
}
