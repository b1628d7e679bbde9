/*
 * Describes the category numbered 9 as a singleton with two subcategory singletons, which report
 * images only for the dark theme: 20 for value 0 and 29 for value 1, so 49 in total across
 * subcategoryList. Each object round-trips through a Parcel as a single marker int, and its
 * CREATOR returns the existing singleton instead of a new instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryChristmasTree: CGCategory() {

    object CGSubcategorySpecialEffect: CGSubcategoryNormal() {
        override val value: Int = 0
        override fun imageCount(theme: CGTheme): Int {
            // Any theme other than CGTheme.dark reports no images here.
            return if (theme == CGTheme.dark) 20 else 0
        }

        override fun describeContents(): Int {
            return 0
        }

        // Singleton marker; the creator always hands back the object itself
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Exactly one int is written, matching the one readInt in the creator; writing more or
            // fewer would misalign later reads from the same parcel.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategorySpecialEffect> = object : Parcelable.Creator<CGSubcategorySpecialEffect> {
            override fun createFromParcel(parcel: Parcel): CGSubcategorySpecialEffect {
                parcel.readInt()
                return CGSubcategorySpecialEffect
            }

            override fun newArray(size: Int): Array<CGSubcategorySpecialEffect?> {
                return arrayOfNulls(size)
            }
        }
    }

    object CGSubcategoryDynamic: CGSubcategoryNormal() {
        override val value: Int = 1
        override fun imageCount(theme: CGTheme): Int {
            // 29 images under the dark theme, 0 for every other theme.
            return if (theme == CGTheme.dark) 29 else 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryDynamic> = object : Parcelable.Creator<CGSubcategoryDynamic> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryDynamic {
                parcel.readInt()
                return CGSubcategoryDynamic
            }

            override fun newArray(size: Int): Array<CGSubcategoryDynamic?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val value: Int = 9
    /**
     * Rebuilt on each access and ordered by value, so position 0 is CGSubcategorySpecialEffect and
     * position 1 is CGSubcategoryDynamic.
     */
    override val subcategoryList: List<CGSubcategory>
        get() = listOf(CGSubcategorySpecialEffect, CGSubcategoryDynamic)

    override fun describeContents(): Int {
        return 0
    }

    // Singleton marker; the creator always hands back the object itself
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryChristmasTree> = object : Parcelable.Creator<CGCategoryChristmasTree> {
        override fun createFromParcel(parcel: Parcel): CGCategoryChristmasTree {
            // Reads and ignores the marker, then returns the singleton, so identity comparisons
            // still hold after unparcelling.
            parcel.readInt()
            return CGCategoryChristmasTree
        }

        override fun newArray(size: Int): Array<CGCategoryChristmasTree?> {
            return arrayOfNulls(size)
        }
    }
}
