/*
 * Describes one image category as a Kotlin singleton with the numeric value 11 and a fixed list of
 * seven nested subcategory singletons, each reporting how many images it has for a given CGTheme.
 * Every subcategory except Flag returns a nonzero count only for CGTheme.dark, and every other
 * theme yields 0. Flag returns 0 for every theme. Each singleton implements Parcelable by writing
 * one int and, on reading, consuming that int and returning the existing instance. Summing the
 * dark counts over the list gives 1+8+0+1+4+2+15 = 31.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryCurtainHorizontalDual: CGCategory() {

    /**
     * Numeric identifier for this category; the Triple category in the same package uses 12, so
     * the two differ by value.
     */
    override val value = 11

    /**
     * The getter calls listOf on every access, so each read builds a new list. The entries are
     * ordered so that each subcategory's position equals its value, from Emoji at 0 through Other
     * at 6.
     */
    override val subcategoryList: List<CGSubcategory>
        get() = listOf(CGSubcategoryEmoji, CGSubcategoryAnimal, CGSubcategoryFlag, CGSubcategoryHoliday, CGSubcategoryChristmas, CGSubcategoryNaturally, CGSubcategoryOther)

    /**
     * Subcategory with value 0; its Parcelable members use the same write-one-int, read-one-int
     * scheme as the enclosing category.
     */
    object CGSubcategoryEmoji: CGSubcategoryNormal() {

        override val value = 0

        // Returns 1 for CGTheme.dark and falls through to 0 for every other theme.
        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                CGTheme.dark -> 1
                else -> 0
            }
        }

        // @JvmField exposes CREATOR as a plain static field on the object's class, which is the
        // field Android looks up by name when unparcelling.
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryEmoji> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        // The written 1 carries no data; it gives createFromParcel exactly one int to consume, so
        // the parcel position stays in step.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji {
                // Reads and discards the marker int from writeToParcel; without this read, any
                // later reads from the same Parcel would start one int too early.
                parcel.readInt()
                return CGSubcategoryEmoji
            }

            /**
             * Elements start as null, which newArray is expected to return under the
             * Parcelable.Creator contract.
             */
            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> {
                return arrayOfNulls(size)
            }
        }

    }

    object CGSubcategoryAnimal: CGSubcategoryNormal() {

        override val value = 1

        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                // Eight dark-theme images, the same count as the Animal subcategory of the Triple
                // category.
                CGTheme.dark -> 8
                else -> 0
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryAnimal> = Creator()

        override fun describeContents(): Int {
            return 0
        }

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

    }

    object CGSubcategoryFlag: CGSubcategoryNormal() {

        override val value = 2

        /**
         * Both branches return 0, so this subcategory reports no images for any theme in this
         * category.
         */
        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                CGTheme.dark -> 0
                else -> 0
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryFlag> = Creator()

        override fun describeContents(): Int {
            return 0
        }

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

    }

    object CGSubcategoryHoliday: CGSubcategoryNormal() {

        override val value = 3

        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                // One dark-theme image; the Triple category's Holiday subcategory has the same
                // count.
                CGTheme.dark -> 1
                else -> 0
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryHoliday> = Creator()

        override fun describeContents(): Int {
            return 0
        }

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

    }

    object CGSubcategoryChristmas: CGSubcategoryNormal() {

        override val value = 4

        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                // Four dark-theme images, matching the Christmas count in the Triple category.
                CGTheme.dark -> 4
                else -> 0
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryChristmas> = Creator()

        override fun describeContents(): Int {
            return 0
        }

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

    }

    object CGSubcategoryNaturally: CGSubcategoryNormal() {

        override val value = 5

        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                // Two dark-theme images here, whereas the Triple category's Naturally subcategory
                // returns 0 for dark.
                CGTheme.dark -> 2
                else -> 0
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryNaturally> = Creator()

        override fun describeContents(): Int {
            return 0
        }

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

    }

    object CGSubcategoryOther: CGSubcategoryNormal() {

        override val value = 6

        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                // Fifteen dark-theme images, the largest count among this category's
                // subcategories.
                CGTheme.dark -> 15
                else -> 0
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryOther> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Every nested object writes the same 1, so the parcel bytes alone cannot tell
            // subcategories apart; the Creator the reader uses decides which singleton comes back.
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

    }

    /**
     * Category-level CREATOR; like the nested ones, it must be a static field named CREATOR for
     * Android to find it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryCurtainHorizontalDual> = Creator()

    // Singletons parcel only a marker int; unparcelling always yields the same instance.
    class Creator : Parcelable.Creator<CGCategoryCurtainHorizontalDual> {
        override fun createFromParcel(parcel: Parcel): CGCategoryCurtainHorizontalDual? {
            // Reading the int keeps the parcel position aligned; the returned singleton does not
            // depend on the value read.
            val dummy = parcel.readInt()
            return CGCategoryCurtainHorizontalDual
        }

        override fun newArray(size: Int): Array<CGCategoryCurtainHorizontalDual?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Zero means the parcelled form holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the single marker that Creator.createFromParcel reads back.
        parcel.writeInt(1)
    }

}
