/*
 * Defines category 4 with two subcategories whose image counts depend on the theme: each one
 * reports images only for CGTheme.dark and zero for every other theme. The category and both
 * subcategories are singletons. Each one parcels as a single int 1 and unparcels by reading that
 * int and returning the same object, so no state travels through the Parcel.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
object CGCategoryFanlight : CGCategory()
{
    override val value: Int
        get() = 4

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    )
    {
        out.writeInt(1)
    }

    /**
     * The order matches the values, with CGSubcategorySpecialEffect at 0 and CGSubcategoryDynamic
     * at 1. The explicit type argument types the list as List<CGSubcategory> instead of the
     * narrower common type of the two objects.
     */
    override val subcategoryList get() = listOf<CGSubcategory>(CGSubcategorySpecialEffect, CGSubcategoryDynamic)

    object CGSubcategorySpecialEffect : CGSubcategoryNormal()
    {
        override val value: Int
            get() = 0

        // Example: CGTheme.dark gives 13 and any other theme gives 0, so callers get no images
        // from this subcategory outside the dark theme.
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 13 else 0

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        )
        {
            // One int out, matched by the single readInt in CREATOR below.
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
         * Same rule with a larger count: CGTheme.dark gives 35 and every other theme gives 0.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 35 else 0

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        )
        {
            out.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryDynamic> = object : Parcelable.Creator<CGSubcategoryDynamic>
        {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                CGSubcategoryDynamic
            }

            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryDynamic?>(size)
        }
    }

    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryFanlight> = object : Parcelable.Creator<CGCategoryFanlight>
    {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            readInt()
            CGCategoryFanlight
        }

        override fun newArray(size: Int) = arrayOfNulls<CGCategoryFanlight?>(size)
    }
}
