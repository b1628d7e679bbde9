/*
 * Describes one gallery category with a single subcategory whose images exist only under the dark
 * theme, and lets both objects pass through an Android Parcel as singletons. Each object writes
 * one int marker, and its creator reads that int back and returns the existing object instead of
 * building a new one, so identity comparisons still hold after unparceling.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryFireworkLight19 : CGCategory() {
    object CGSubcategorySpecialEffect : CGSubcategoryNormal() {
        override val value: Int = 0

        /**
         * Nineteen images for CGTheme.dark; every other theme yields 0, so this subcategory is
         * empty outside dark mode.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 19 else 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategorySpecialEffect> = Creator()

        class Creator : Parcelable.Creator<CGSubcategorySpecialEffect> {
            override fun createFromParcel(parcel: Parcel): CGSubcategorySpecialEffect {
                // Read only to move the parcel past the marker written by writeToParcel; its value
                // is ignored.
                parcel.readInt()
                return CGSubcategorySpecialEffect
            }

            override fun newArray(size: Int): Array<CGSubcategorySpecialEffect?> = arrayOfNulls(size)
        }
    }

    /**
     * Category value 2, distinct from the 0 and 1 used by the multicolor and magic categories.
     */
    override val value: Int = 2
    override val subcategoryList: List<CGSubcategory>
        get() = listOf(CGSubcategorySpecialEffect)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryFireworkLight19> = Creator()

    class Creator : Parcelable.Creator<CGCategoryFireworkLight19> {
        override fun createFromParcel(parcel: Parcel): CGCategoryFireworkLight19 {
            parcel.readInt()
            return CGCategoryFireworkLight19
        }

        override fun newArray(size: Int): Array<CGCategoryFireworkLight19?> = arrayOfNulls(size)
    }
}
