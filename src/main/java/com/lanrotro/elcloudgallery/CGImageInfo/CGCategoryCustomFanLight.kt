/*
 * Defines a category with value 6 that holds one subcategory, CGSubcategoryEffect, which has 32
 * images for the dark theme and none otherwise. Both singletons write a lone int 1 when parceled.
 * When unparceled, they read and drop that int and return the same instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

// Custom - Fan Light
object CGCategoryCustomFanLight : CGCategory(), Parcelable {
    override val value = 6

    /**
     * A one-element list rebuilt on each read; index 0 matches the subcategory's value 0.
     */
    override val subcategoryList: List<CGSubcategory> get() = listOf(
        CGSubcategoryEffect
    )

    override fun describeContents(): Int = 0

    object CGSubcategoryEffect : CGSubcategoryNormal(), Parcelable {
        override val value = 0

        override fun imageCount(theme: CGTheme): Int = when (theme) {
            // The dark theme gives 32; any other theme takes the else branch and gives 0.
            CGTheme.dark -> 32
            else -> 0
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<CGSubcategoryEffect> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEffect {
                // Consuming the marker int keeps later reads from the same Parcel aligned.
                parcel.readInt()
                return CGSubcategoryEffect
            }

            override fun newArray(size: Int): Array<CGSubcategoryEffect?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryEffect> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<CGCategoryCustomFanLight> {
        override fun createFromParcel(parcel: Parcel): CGCategoryCustomFanLight {
            parcel.readInt()
            return CGCategoryCustomFanLight
        }

        override fun newArray(size: Int): Array<CGCategoryCustomFanLight?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryCustomFanLight> = Creator()
}
