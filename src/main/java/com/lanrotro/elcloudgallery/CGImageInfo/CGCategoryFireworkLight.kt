/*
 * Defines category 5 with the same two theme-dependent subcategories and counts as category 4: 13
 * and 35 images under CGTheme.dark, and 0 otherwise. Its nested objects share their names with
 * those in CGCategoryFanlight but are separate types, so code outside must qualify them by the
 * enclosing object. Each singleton parcels as one int 1 and is restored by discarding that int and
 * returning the same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
object CGCategoryFireworkLight : CGCategory()
{
    override val value: Int
        get() = 5

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeInt(1)
    }

    override val subcategoryList: List<CGSubcategory>
        get()
        {
            // A fresh list on every access, ordered to match the values 0 and 1 of the two
            // subcategories.
            return listOf(CGSubcategorySpecialEffect, CGSubcategoryDynamic)
        }


    object CGSubcategorySpecialEffect : CGSubcategoryNormal()
    {
        override val value: Int
            get() = 0

        /**
         * Returns 13 only for CGTheme.dark. A light or any other theme yields 0, so nothing is
         * counted for this subcategory there.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 13 else 0

        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int)
        {
            out.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategorySpecialEffect> = object : Parcelable.Creator<CGSubcategorySpecialEffect>
        {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                CGSubcategorySpecialEffect
            }

            override fun newArray(size: Int) = arrayOfNulls<CGSubcategorySpecialEffect?>(size)
        }
    }

    object CGSubcategoryDynamic : CGSubcategoryNormal()
    {
        override val value: Int
            get() = 1

        /**
         * Returns 35 for CGTheme.dark and 0 for every other theme.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 35 else 0

        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int)
        {
            out.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryDynamic> = object : Parcelable.Creator<CGSubcategoryDynamic>
        {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Reads back the int from writeToParcel without using it, then returns the
                // singleton.
                readInt()
                CGSubcategoryDynamic
            }

            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryDynamic?>(size)
        }
    }


    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryFireworkLight> = object : Parcelable.Creator<CGCategoryFireworkLight>
    {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            readInt()
            CGCategoryFireworkLight
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryFireworkLight?>(size)
    }
}
