/*
 * Singleton AZUMI category with code 1600 that writes one marker int when parcelled and always
 * unparcels to itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI0: CGCategoryAZUMI(), Parcelable
{
   override val value: Int get() = 1600

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // singleton marker; the object itself carries no state
        parcel.writeInt(1)
    }

    @JvmField val CREATOR = object: Parcelable.Creator<CGCategoryAZUMI0>
    {
        override fun createFromParcel(parcel: Parcel):    CGCategoryAZUMI0
        {
            // Reading the marker keeps the parcel's read position in step with writeToParcel;
            // returning the object rather than a new one keeps a single instance.
            parcel.readInt()
            return CGCategoryAZUMI0
        }
        override fun              newArray   (size: Int): Array<CGCategoryAZUMI0?> = arrayOfNulls(size)
    }
}
