/*
 * Singleton AZUMI category with code 1615; it writes one marker int to a parcel and reads it back
 * into the same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI15: CGCategoryAZUMI(), Parcelable
{
   override val value: Int get() = 1615

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // singleton marker; the object itself carries no state
        parcel.writeInt(1)
    }

    @JvmField val CREATOR = object: Parcelable.Creator<CGCategoryAZUMI15>
    {
        override fun createFromParcel(parcel: Parcel):    CGCategoryAZUMI15
        {
            // The int is read only to advance the parcel, and its value is never checked.
            parcel.readInt()
            // Returning the singleton means identity checks such as === still hold after
            // unparcelling.
            return CGCategoryAZUMI15
        }
        override fun              newArray   (size: Int): Array<CGCategoryAZUMI15?> = arrayOfNulls(size)
    }
}
