/*
 * Defines a category singleton with value 300 and seven nested subcategory singletons, each with a
 * numeric value from 0 to 6, a screen count of 1 and the gif file type. Every object implements
 * Parcelable in the same way. Writing puts a single int into the parcel. Reading consumes that int
 * and returns the existing singleton, so a parcel round trip gives back the same instance rather
 * than a copy. subcategoryList ties them together by listing the subcategories in the order of
 * their values.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * As a Kotlin object there is one instance, so code that receives this category back from a parcel
 * can compare it by identity.
 */
object CGCategoryExpandedCurtainSingleGIF : CGCategoryExpandedCurtainLight() {
    /**
     * The subcategories below number their values from 0 and do not include this 300, so a
     * subcategory value alone does not say which category it came from.
     */
    override val value = 300

    /**
     * The getter builds a new list on each read, so callers get equal but distinct lists. The
     * order follows the values, so index i holds the subcategory whose value is i, for example
     * index 4 is CGSubcategoryChristmas.
     */
    override val subcategoryList: List<CGSubcategory>
        get() = listOf(
            CGSubcategoryEmoji,
            CGSubcategoryAnimal,
            CGSubcategoryFlag,
            CGSubcategoryHoliday,
            CGSubcategoryChristmas,
            CGSubcategoryNaturally,
            CGSubcategoryOther
        )

    /**
     * Returning 0 declares that the parceled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The singleton has no state to save, so one int is written as a marker; createFromParcel must
     * read exactly one int to stay in step with this.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryExpandedCurtainSingleGIF> =
        object : Parcelable.Creator<CGCategoryExpandedCurtainSingleGIF> {
            override fun createFromParcel(parcel: Parcel): CGCategoryExpandedCurtainSingleGIF {
                // The value is read and dropped only to move the parcel position past the int
                // written by writeToParcel; without it, whatever is read next from the same parcel
                // would start one int early.
                parcel.readInt()
                return CGCategoryExpandedCurtainSingleGIF
            }

            // Returns a typed array of the requested size filled with nulls, as the Creator
            // contract expects.
            override fun newArray(size: Int): Array<CGCategoryExpandedCurtainSingleGIF?> {
                return arrayOfNulls(size)
            }
        }

    /**
     * Value 0, one screen, gif files; the six subcategories after it repeat this shape with values
     * 1 to 6.
     */
    object CGSubcategoryEmoji : CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 0
        /**
         * Fixed at 1 for every subcategory in this category.
         */
        override val screenCount: Int
            get() = 1
        override val fileType: CGFileType
            get() = CGFileType.gif

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        /**
         * Same static CREATOR lookup as the category's, but typed to this subcategory so it
         * returns this singleton.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryEmoji> = object : Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji {
                // Consumes the single marker int written by writeToParcel above.
                parcel.readInt()
                return CGSubcategoryEmoji
            }

            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Value 1, matching its index in subcategoryList.
     */
    object CGSubcategoryAnimal : CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 1
        override val screenCount: Int
            get() = 1
        override val fileType: CGFileType
            get() = CGFileType.gif

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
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

    /**
     * Value 2, matching its index in subcategoryList.
     */
    object CGSubcategoryFlag : CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 2
        override val screenCount: Int
            get() = 1
        override val fileType: CGFileType
            get() = CGFileType.gif

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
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
     * Value 3, matching its index in subcategoryList.
     */
    object CGSubcategoryHoliday : CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 3
        override val screenCount: Int
            get() = 1
        override val fileType: CGFileType
            get() = CGFileType.gif

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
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

    /**
     * Value 4, matching its index in subcategoryList.
     */
    object CGSubcategoryChristmas : CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 4
        override val screenCount: Int
            get() = 1
        override val fileType: CGFileType
            get() = CGFileType.gif

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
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
     * Value 5, matching its index in subcategoryList.
     */
    object CGSubcategoryNaturally : CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 5
        override val screenCount: Int
            get() = 1
        override val fileType: CGFileType
            get() = CGFileType.gif

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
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
     * Value 6, the last entry in subcategoryList, so the list's size is one more than this value.
     */
    object CGSubcategoryOther : CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 6
        override val screenCount: Int
            get() = 1
        override val fileType: CGFileType
            get() = CGFileType.gif

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the same marker int 1 as every other object here; the marker does not
            // identify which subcategory was written, so the reader is chosen by CREATOR type
            // alone.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryOther> = object : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther {
                // Reads back the marker and returns the shared instance regardless of the int's
                // value.
                parcel.readInt()
                return CGSubcategoryOther
            }

            override fun newArray(size: Int): Array<CGSubcategoryOther?> {
                return arrayOfNulls(size)
            }
        }
    }

}
