/*
 * Singleton AZUMI category with code 1616, parcelled as a single marker int and always unparcelled
 * to itself.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryAZUMI16: CGCategoryAZUMI(), Parcelable
{
   override val value: Int get() = 1616

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // singleton marker; the object itself carries no state
        parcel.writeInt(1)
    }

    // As a static field via @JvmField, this creator is what Android uses to turn parcel data back
    // into CGCategoryAZUMI16.
    @JvmField val CREATOR = object: Parcelable.Creator<CGCategoryAZUMI16>
    {
        override fun createFromParcel(parcel: Parcel):    CGCategoryAZUMI16
        {
            // Reads exactly the one int that writeToParcel wrote, keeping both sides in step for
            // the rest of the parcel.
            parcel.readInt()
            return CGCategoryAZUMI16
        }
        override fun              newArray   (size: Int): Array<CGCategoryAZUMI16?> = arrayOfNulls(size)
    }
}
