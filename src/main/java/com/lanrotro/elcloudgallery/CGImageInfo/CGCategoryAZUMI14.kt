/*
 * Singleton AZUMI category with code 1614 whose Parcelable support carries no data beyond a single
 * marker int.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI14: CGCategoryAZUMI(), Parcelable
{
   // Follows the same scheme as the other AZUMI objects, 1600 plus the suffix, so 14 gives 1614.
   override val value: Int get() = 1614

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // singleton marker; the object itself carries no state
        parcel.writeInt(1)
    }

    @JvmField val CREATOR = object: Parcelable.Creator<CGCategoryAZUMI14>
    {
        override fun createFromParcel(parcel: Parcel):    CGCategoryAZUMI14
        {
            // Consuming the marker keeps the parcel position aligned with what writeToParcel
            // wrote, so following fields read correctly.
            parcel.readInt()
            return CGCategoryAZUMI14
        }
        override fun              newArray   (size: Int): Array<CGCategoryAZUMI14?> = arrayOfNulls(size)
    }
}
