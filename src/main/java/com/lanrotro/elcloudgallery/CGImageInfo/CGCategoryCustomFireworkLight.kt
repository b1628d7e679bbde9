/*
 * Defines a category with value 7 that has a single subcategory, CGSubcategorySpecialEffect,
 * listing 13 images under the dark theme. Parceling writes one int 1 per object. The Creator reads
 * that int back without checking it and returns the singleton, so identity is preserved across a
 * Parcel.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

// Custom - Firework Light
object CGCategoryCustomFireworkLight : CGCategory(), Parcelable {
    override val value = 7

    /**
     * A fresh single-item list per access; the item's value 0 equals its index.
     */
    override val subcategoryList: List<CGSubcategory> get() = listOf(
        CGSubcategorySpecialEffect
    )

    override fun describeContents(): Int = 0

    object CGSubcategorySpecialEffect : CGSubcategoryNormal(), Parcelable {
        override val value = 0

        override fun imageCount(theme: CGTheme): Int = when (theme) {
            // 13 images for the dark theme; every other theme yields 0.
            CGTheme.dark -> 13
            else -> 0
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<CGSubcategorySpecialEffect> {
            override fun createFromParcel(parcel: Parcel): CGSubcategorySpecialEffect {
                // The read only advances the parcel past the marker; its value is ignored.
                parcel.readInt()
                return CGSubcategorySpecialEffect
            }

            override fun newArray(size: Int): Array<CGSubcategorySpecialEffect?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategorySpecialEffect> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<CGCategoryCustomFireworkLight> {
        override fun createFromParcel(parcel: Parcel): CGCategoryCustomFireworkLight {
            parcel.readInt()
            return CGCategoryCustomFireworkLight
        }

        override fun newArray(size: Int): Array<CGCategoryCustomFireworkLight?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The static CREATOR field Android looks up when unparceling this category.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryCustomFireworkLight> = Creator()
}
