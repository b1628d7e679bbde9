/*
 * Singleton AZUMI category with code 1601; parcelling stores only a marker int, and unparcelling
 * yields this same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI1: CGCategoryAZUMI(), Parcelable
{
   override val value: Int get() = 1601

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // singleton marker; the object itself carries no state
        parcel.writeInt(1)
    }

    // @JvmField makes CREATOR a static field, which Android requires in order to rebuild
    // Parcelable objects from a parcel.
    @JvmField val CREATOR = object: Parcelable.Creator<CGCategoryAZUMI1>
    {
        override fun createFromParcel(parcel: Parcel):    CGCategoryAZUMI1
        {
            parcel.readInt()
            return CGCategoryAZUMI1
        }
        override fun              newArray   (size: Int): Array<CGCategoryAZUMI1?> = arrayOfNulls(size)
    }
}
