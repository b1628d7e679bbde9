/*
 * Defines a singleton category that reports a fixed value and seven nested subcategory singletons.
 * Each subcategory reports two screens and the GIF file type. Callers read subcategoryList to get
 * the subcategories in order, and their value numbers run 0 to 6, matching their list positions.
 * Every object here is Parcelable in the same way: writeToParcel writes one int, and the matching
 * CREATOR reads one int and returns the existing singleton, so identity survives a parcel round
 * trip without copying any state.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryExpandedCurtainVerticalDualGIF: CGCategoryExpandedCurtainLight() {

    /**
     * Computed on each read with no backing field, so nothing about it has to be restored after
     * unparceling.
     */
    override val value: Int
        get() = 303

    /**
     * A fresh list is built on every get. Its order keeps index equal to each subcategory's value:
     * CGSubcategoryFlag sits at index 2 and reports value 2, and the same holds for all seven
     * entries.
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
     * Zero tells the Parcelable contract that the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Singletons carry no state; only a marker int is written and read back.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Whatever int is written here is ignored on read, but the write itself must stay.
        // CREATOR.createFromParcel reads exactly one int, and without this write it would consume
        // the next item in the parcel.
        out.writeInt(1)
    }


    /**
     * Value 0 puts this at index 0 of subcategoryList. The screenCount of 2 and the gif file type
     * below are shared unchanged by all seven siblings.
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

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji {
                // Reads and discards the marker so the parcel position moves past what
                // writeToParcel wrote, then returns the singleton rather than building a new
                // instance.
                parcel.readInt()
                return CGSubcategoryEmoji
            }

            // The array starts filled with nulls, which is why its element type is nullable.
            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> {
                return arrayOfNulls(size)
            }
        }
    }
    object CGSubcategoryAnimal: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.gif
        /**
         * Value 1 matches this object's index in subcategoryList.
         */
        override val value: Int
            get() = 1

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryAnimal> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryAnimal {
                // Same pattern as the other creators: one int is consumed, and the shared instance
                // comes back.
                parcel.readInt()
                return CGSubcategoryAnimal
            }

            override fun newArray(size: Int): Array<CGSubcategoryAnimal?> {
                return arrayOfNulls(size)
            }
        }
    }
    object CGSubcategoryFlag: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.gif
        /**
         * Value 2, index 2 in the parent's list.
         */
        override val value: Int
            get() = 2

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryFlag> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryFlag {
                parcel.readInt()
                return CGSubcategoryFlag
            }

            override fun newArray(size: Int): Array<CGSubcategoryFlag?> {
                return arrayOfNulls(size)
            }
        }
    }
    object CGSubcategoryHoliday: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.gif
        /**
         * Value 3, index 3 in the parent's list.
         */
        override val value: Int
            get() = 3

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryHoliday> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryHoliday {
                parcel.readInt()
                return CGSubcategoryHoliday
            }

            override fun newArray(size: Int): Array<CGSubcategoryHoliday?> {
                return arrayOfNulls(size)
            }
        }
    }
    object CGSubcategoryChristmas: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.gif
        /**
         * Value 4, index 4 in the parent's list.
         */
        override val value: Int
            get() = 4

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryChristmas> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryChristmas {
                parcel.readInt()
                return CGSubcategoryChristmas
            }

            override fun newArray(size: Int): Array<CGSubcategoryChristmas?> {
                return arrayOfNulls(size)
            }
        }
    }
    object CGSubcategoryNaturally: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.gif
        /**
         * Value 5, index 5 in the parent's list.
         */
        override val value: Int
            get() = 5

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryNaturally> {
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
     * Last entry of subcategoryList, and its value 6 is the highest. A new sibling would need the
     * next number to keep index and value aligned.
     */
    object CGSubcategoryOther: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.gif
        override val value: Int
            get() = 6

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Must stay paired with the single readInt in this object's CREATOR below.
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther {
                parcel.readInt()
                return CGSubcategoryOther
            }

            override fun newArray(size: Int): Array<CGSubcategoryOther?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JvmField val CREATOR = object : Parcelable.Creator<CGCategoryExpandedCurtainVerticalDualGIF> {
        override fun createFromParcel(parcel: Parcel): CGCategoryExpandedCurtainVerticalDualGIF {
            // Consumes the one int written by the category's writeToParcel, then returns the same
            // object.
            parcel.readInt()
            return CGCategoryExpandedCurtainVerticalDualGIF
        }

        override fun newArray(size: Int): Array<CGCategoryExpandedCurtainVerticalDualGIF?> {
            return arrayOfNulls(size)
        }
    }
}
