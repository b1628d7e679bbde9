/*
 * Describes one gallery category as a singleton: its numeric value, an ordered list of seven
 * nested subcategory singletons, and a per-theme image count for each subcategory. Every object
 * here parcels the same way. writeToParcel puts a single int 1 into the Parcel, and the matching
 * Creator reads that int back and returns the existing singleton. An object sent through a Parcel
 * therefore comes back as the very same instance. The values, list and counts are fixed in code,
 * and none of these objects holds mutable state.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

// Curtain - Vertical Triple
object CGCategoryCurtainVerticalTriple : CGCategory(), Parcelable {
    /**
     * Subcategory values restart at 0 here and in the other categories, so a subcategory value
     * alone does not say which category it belongs to.
     */
    override val value = 14

    /**
     * The getter builds a new list on every read. The order follows the subcategory values 0
     * through 6, so a list index equals that subcategory's value; for example, index 5 is
     * CGSubcategoryNaturally, whose value is 5.
     */
    override val subcategoryList: List<CGSubcategory> get() = listOf(
        CGSubcategoryEmoji,
        CGSubcategoryAnimal,
        CGSubcategoryFlag,
        CGSubcategoryHoliday,
        CGSubcategoryChristmas,
        CGSubcategoryNaturally,
        CGSubcategoryOther
    )

    override fun describeContents(): Int = 0

    object CGSubcategoryEmoji : CGSubcategoryNormal(), Parcelable {
        override val value = 0

        /**
         * The dark theme has one image; every other CGTheme case falls to else and yields 0.
         */
        override fun imageCount(theme: CGTheme): Int = when (theme) {
            CGTheme.dark -> 1
            else -> 0
        }

        override fun describeContents(): Int = 0

        /**
         * The int 1 is only a marker: its value is never checked, but the Creator's readInt needs
         * a slot to consume.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji {
                // Reads and discards the marker so the parcel position moves past it. Without this
                // read, any data written after this object would be read four bytes early.
                parcel.readInt()
                // Returns the existing object instead of constructing one, so reference equality
                // still holds after unparceling.
                return CGSubcategoryEmoji
            }

            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryEmoji> = Creator()
    }

    object CGSubcategoryAnimal : CGSubcategoryNormal(), Parcelable {
        override val value = 1

        /**
         * The dark theme has 3 images; other themes have 0.
         */
        override fun imageCount(theme: CGTheme): Int = when (theme) {
            CGTheme.dark -> 3
            else -> 0
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<CGSubcategoryAnimal> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryAnimal {
                parcel.readInt()
                return CGSubcategoryAnimal
            }

            override fun newArray(size: Int): Array<CGSubcategoryAnimal?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryAnimal> = Creator()
    }

    object CGSubcategoryFlag : CGSubcategoryNormal(), Parcelable {
        override val value = 2

        /**
         * Both branches return 0, so this subcategory reports no images for any theme.
         */
        override fun imageCount(theme: CGTheme): Int = when (theme) {
            CGTheme.dark -> 0
            else -> 0
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<CGSubcategoryFlag> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryFlag {
                parcel.readInt()
                return CGSubcategoryFlag
            }

            override fun newArray(size: Int): Array<CGSubcategoryFlag?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryFlag> = Creator()
    }

    object CGSubcategoryHoliday : CGSubcategoryNormal(), Parcelable {
        override val value = 3

        /**
         * The dark theme has 2 images.
         */
        override fun imageCount(theme: CGTheme): Int = when (theme) {
            CGTheme.dark -> 2
            else -> 0
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<CGSubcategoryHoliday> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryHoliday {
                parcel.readInt()
                return CGSubcategoryHoliday
            }

            override fun newArray(size: Int): Array<CGSubcategoryHoliday?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryHoliday> = Creator()
    }

    object CGSubcategoryChristmas : CGSubcategoryNormal(), Parcelable {
        override val value = 4

        /**
         * Like Flag, this returns 0 whichever theme is passed.
         */
        override fun imageCount(theme: CGTheme): Int = when (theme) {
            CGTheme.dark -> 0
            else -> 0
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<CGSubcategoryChristmas> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryChristmas {
                parcel.readInt()
                return CGSubcategoryChristmas
            }

            override fun newArray(size: Int): Array<CGSubcategoryChristmas?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryChristmas> = Creator()
    }

    object CGSubcategoryNaturally : CGSubcategoryNormal(), Parcelable {
        override val value = 5

        /**
         * The dark theme has 5 images.
         */
        override fun imageCount(theme: CGTheme): Int = when (theme) {
            CGTheme.dark -> 5
            else -> 0
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<CGSubcategoryNaturally> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryNaturally {
                parcel.readInt()
                return CGSubcategoryNaturally
            }

            override fun newArray(size: Int): Array<CGSubcategoryNaturally?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryNaturally> = Creator()
    }

    object CGSubcategoryOther : CGSubcategoryNormal(), Parcelable {
        override val value = 6

        /**
         * 19 dark images, the most in this category; the dark counts of all seven subcategories
         * add up to 1+3+0+2+0+5+19 = 30.
         */
        override fun imageCount(theme: CGTheme): Int = when (theme) {
            CGTheme.dark -> 19
            else -> 0
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther {
                parcel.readInt()
                return CGSubcategoryOther
            }

            override fun newArray(size: Int): Array<CGSubcategoryOther?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryOther> = Creator()
    }

    /**
     * The same one-int marker as in the subcategories; the category's Creator below consumes it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<CGCategoryCurtainVerticalTriple> {
        override fun createFromParcel(parcel: Parcel): CGCategoryCurtainVerticalTriple {
            // This read is discarded, as in each subcategory Creator, and the singleton is
            // returned.
            parcel.readInt()
            return CGCategoryCurtainVerticalTriple
        }

        override fun newArray(size: Int): Array<CGCategoryCurtainVerticalTriple?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This CREATOR belongs to the category only; each nested object has its own, so parceling a
     * subcategory does not go through this one.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryCurtainVerticalTriple> = Creator()
}
