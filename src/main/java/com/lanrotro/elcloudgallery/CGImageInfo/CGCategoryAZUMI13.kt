/*
 * Singleton AZUMI category with code 1613; parcelling writes one int and unparcelling consumes it
 * and returns this object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI13: CGCategoryAZUMI(), Parcelable
{
   override val value: Int get() = 1613

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // singleton marker; the object itself carries no state
        parcel.writeInt(1)
    }

    // @JvmField turns CREATOR into a static field, the form Android looks for when rebuilding
    // Parcelable values.
    @JvmField val CREATOR = object: Parcelable.Creator<CGCategoryAZUMI13>
    {
        override fun createFromParcel(parcel: Parcel):    CGCategoryAZUMI13
        {
            parcel.readInt()
            return CGCategoryAZUMI13
        }
        // Only array slots are allocated and they stay null; no category instances are created
        // here.
        override fun              newArray   (size: Int): Array<CGCategoryAZUMI13?> = arrayOfNulls(size)
    }
}
