/*
 * Describes one gallery category as a Kotlin singleton holding seven nested subcategory
 * singletons, each reporting its own number and how many images it has per theme. The category
 * exposes them through subcategoryList in the same order as their value numbers, 0 through 6.
 * Every object here is Parcelable: it writes one marker int, and its CREATOR reads that int back
 * and returns the same singleton, so passing any of them through a Parcel keeps identity rather
 * than building a copy. Nothing is mutated, so calls may come in any order.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBossenVerticalTriple: CGCategory() {
    /**
     * Subcategory 0; it has one image under the dark theme and none under any other theme.
     */
    object CGSubcategoryEmoji: CGSubcategoryNormal() {
        override val value: Int = 0
        /**
         * Only CGTheme.dark gets a count; every other theme yields 0, so a caller asking about a
         * non-dark theme sees this subcategory as empty.
         */
        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 1 else 0
        }

        /**
         * Zero means the flattened form carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        // Singleton marker; the creator always hands back the object itself
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The value 1 is never checked on read; it only gives the creator something to
            // consume.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryEmoji> = object : Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji {
                // The marker is read and dropped so the parcel's read position moves past it,
                // keeping any data written after this object aligned.
                parcel.readInt()
                return CGSubcategoryEmoji
            }

            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> {
                // Returns an all-null array of the requested size; a size of 0 gives an empty
                // array.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Subcategory 1; three images under the dark theme, none otherwise.
     */
    object CGSubcategoryAnimal: CGSubcategoryNormal() {
        override val value: Int = 1
        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 3 else 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryAnimal> = object : Parcelable.Creator<CGSubcategoryAnimal> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryAnimal {
                parcel.readInt()
                return CGSubcategoryAnimal
            }

            override fun newArray(size: Int): Array<CGSubcategoryAnimal?> {
                return arrayOfNulls(size)
            }
        }
    }

    object CGSubcategoryFlag: CGSubcategoryNormal() {
        override val value: Int = 2
        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 0 else 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryFlag> = object : Parcelable.Creator<CGSubcategoryFlag> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryFlag {
                parcel.readInt()
                return CGSubcategoryFlag
            }

            override fun newArray(size: Int): Array<CGSubcategoryFlag?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Subcategory 3; two images under the dark theme, none otherwise.
     */
    object CGSubcategoryHoliday: CGSubcategoryNormal() {
        override val value: Int = 3
        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 2 else 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryHoliday> = object : Parcelable.Creator<CGSubcategoryHoliday> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryHoliday {
                parcel.readInt()
                return CGSubcategoryHoliday
            }

            override fun newArray(size: Int): Array<CGSubcategoryHoliday?> {
                return arrayOfNulls(size)
            }
        }
    }

    object CGSubcategoryChristmas: CGSubcategoryNormal() {
        override val value: Int = 4
        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 0 else 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryChristmas> = object : Parcelable.Creator<CGSubcategoryChristmas> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryChristmas {
                parcel.readInt()
                return CGSubcategoryChristmas
            }

            override fun newArray(size: Int): Array<CGSubcategoryChristmas?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Subcategory 5; five images under the dark theme, none otherwise.
     */
    object CGSubcategoryNaturally: CGSubcategoryNormal() {
        override val value: Int = 5
        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 5 else 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryNaturally> = object : Parcelable.Creator<CGSubcategoryNaturally> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryNaturally {
                parcel.readInt()
                return CGSubcategoryNaturally
            }

            override fun newArray(size: Int): Array<CGSubcategoryNaturally?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Subcategory 6 holds most of this category's dark-theme images: 19 of the 30.
     */
    object CGSubcategoryOther: CGSubcategoryNormal() {
        override val value: Int = 6
        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 19 else 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryOther> = object : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther {
                parcel.readInt()
                return CGSubcategoryOther
            }

            override fun newArray(size: Int): Array<CGSubcategoryOther?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Category number; subcategory values restart at 0 inside each category, so a subcategory is
     * identified by this number together with its own value.
     */
    override val value: Int = 24
    /**
     * A fresh list is built on every read; its order matches the value numbers, so index i holds
     * the subcategory whose value is i. Summing imageCount over it gives 1+3+0+2+0+5+19 = 30 for
     * the dark theme and 0 for any other.
     */
    override val subcategoryList: List<CGSubcategory>
        get() = listOf(CGSubcategoryEmoji, CGSubcategoryAnimal, CGSubcategoryFlag, CGSubcategoryHoliday, CGSubcategoryChristmas, CGSubcategoryNaturally, CGSubcategoryOther)

    override fun describeContents(): Int {
        return 0
    }

    // Singleton marker; the creator always hands back the object itself
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Same one-int marker as the subcategories; it must stay paired with the single readInt in
        // createFromParcel below, or later reads from the same parcel would shift.
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryBossenVerticalTriple> = object : Parcelable.Creator<CGCategoryBossenVerticalTriple> {
        override fun createFromParcel(parcel: Parcel): CGCategoryBossenVerticalTriple {
            // Reads and ignores the marker, then returns the singleton, so equality and identity
            // checks still hold after unparcelling.
            parcel.readInt()
            return CGCategoryBossenVerticalTriple
        }

        override fun newArray(size: Int): Array<CGCategoryBossenVerticalTriple?> {
            return arrayOfNulls(size)
        }
    }

}
