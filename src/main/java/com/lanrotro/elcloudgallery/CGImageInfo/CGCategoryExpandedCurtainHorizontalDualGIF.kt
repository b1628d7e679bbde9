/*
 * Defines a category singleton with value 301 and its seven nested subcategory singletons, each a
 * Kotlin object that can travel through an Android Parcel. The category's subcategoryList hands
 * out the seven subcategories in order of their value, 0 through 6, and every subcategory reports
 * two screens and the gif file type. Parcelling carries nothing beyond one int: writeToParcel
 * writes it, and the matching CREATOR reads it back and returns the same object instance, so
 * identity comparisons still hold after a round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryExpandedCurtainHorizontalDualGIF : CGCategoryExpandedCurtainLight() {
    /**
     * The getter returns a constant, so value stays the same on every read and across parcelling.
     */
    override val value: Int
        get() = 301
    /**
     * Because listOf sits inside a getter, a fresh list is built on every access rather than
     * cached; each entry's position equals its value, for example CGSubcategoryFlag sits at index
     * 2 and has value 2.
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
     * Returns 0 because the parcel carries no file descriptors, the only thing describeContents
     * reports.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Singletons are parcelled as a single marker int; reading returns the shared instance.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryExpandedCurtainHorizontalDualGIF> =
        object : Parcelable.Creator<CGCategoryExpandedCurtainHorizontalDualGIF> {
            override fun createFromParcel(parcel: Parcel): CGCategoryExpandedCurtainHorizontalDualGIF {
                // The marker int is read and discarded only to advance the parcel past what
                // writeToParcel wrote; skipping this read would leave whatever follows in the
                // parcel misaligned.
                parcel.readInt()
                return CGCategoryExpandedCurtainHorizontalDualGIF
            }

            // The array comes back filled with nulls for the caller to populate.
            override fun newArray(size: Int): Array<CGCategoryExpandedCurtainHorizontalDualGIF?> {
                return arrayOfNulls(size)
            }
        }

    /**
     * Value 0 matches this subcategory's position in the parent's list; all seven nested
     * subcategories share this shape, differing only in value, and each parcels itself with the
     * same one-int scheme as the category.
     */
    object CGSubcategoryEmoji: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 0
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.gif

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the same marker int as the category; flags are ignored because there is nothing
         * else to write.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryEmoji> = object : Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji {
                // Consumes the marker and returns the singleton, so the unparcelled value is the
                // very instance that was written.
                parcel.readInt()
                return CGSubcategoryEmoji
            }

            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Value 1, second in subcategoryList; like its siblings it reports two screens of gif content.
     */
    object CGSubcategoryAnimal: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 1
        override val screenCount: Int
            get() = 2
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
     * Value 2; its CREATOR follows the same read-one-int, return-singleton pattern.
     */
    object CGSubcategoryFlag: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 2
        override val screenCount: Int
            get() = 2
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
     * Value 3, at index 3 in subcategoryList.
     */
    object CGSubcategoryHoliday: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 3
        override val screenCount: Int
            get() = 2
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
     * Value 4; reordering subcategoryList without changing these values would break the match
     * between list index and value.
     */
    object CGSubcategoryChristmas: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 4
        override val screenCount: Int
            get() = 2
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
     * Value 5, the sixth entry in subcategoryList.
     */
    object CGSubcategoryNaturally: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 5
        override val screenCount: Int
            get() = 2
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
     * Value 6, the last entry in subcategoryList and the highest subcategory value in this
     * category.
     */
    object CGSubcategoryOther: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 6
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.gif

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryOther> = object : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther {
                // As in the other creators, writer and reader must agree on exactly one int, so
                // this read pairs with the single writeInt above.
                parcel.readInt()
                return CGSubcategoryOther
            }

            override fun newArray(size: Int): Array<CGSubcategoryOther?> {
                return arrayOfNulls(size)
            }
        }
    }
}
