/*
 * Declares a second image category singleton, with value 13, that reuses the seven subcategory
 * names and values 0 to 6 from CGCategoryCurtainSingle but as its own nested objects with smaller
 * image counts. Each subcategory reports images only for CGTheme.dark, except Flag, which reports
 * 0 for every theme. Under dark the counts therefore sum to 31, and any other theme gives 0.
 * Parcelling works the same way throughout: one int marker is written, then read back and
 * discarded, and the existing singleton is returned.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

@Suppress("NAME_SHADOWING", "RedundantAsteriskOperator")
object CGCategoryCurtainVerticalDual: CGCategory() {
    override val value: Int
        get() = 13

    /**
     * Flag stays in the list even though its count is always 0, so positions still equal values.
     * Code iterating this list must therefore tolerate a subcategory with no images.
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
     * Although named like CGCategoryCurtainSingle.CGSubcategoryEmoji, this is a separate object
     * nested in CGCategoryCurtainVerticalDual, with its own CREATOR. An unqualified reference
     * resolves to whichever of the two the scope or imports bring in.
     */
    object CGSubcategoryEmoji: CGSubcategoryNormal() {
        override val value: Int
            get() = 0

        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 1 else 0
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji {
                // The int read here is the marker written by writeToParcel. It is consumed but not
                // checked, so a parcel holding a different int at this position still yields
                // CGSubcategoryEmoji.
                parcel.readInt()
                return CGSubcategoryEmoji
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryEmoji>(size)
        }
    }
    object CGSubcategoryAnimal: CGSubcategoryNormal() {
        override val value: Int
            get() = 1

        override fun imageCount(theme: CGTheme): Int {
            // Animal and Holiday both report 6 dark images here, compared with 28 and 20 in
            // CGCategoryCurtainSingle.
            return if (theme == CGTheme.dark) 6 else 0
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<CGSubcategoryAnimal> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryAnimal {
                parcel.readInt()
                return CGSubcategoryAnimal
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryAnimal>(size)
        }
    }
    object CGSubcategoryFlag: CGSubcategoryNormal() {
        override val value: Int
            get() = 2

        // No flag images exist for this category in any theme.
        override fun imageCount(theme: CGTheme): Int {
            return 0
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<CGSubcategoryFlag> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryFlag {
                parcel.readInt()
                return CGSubcategoryFlag
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryFlag>(size)
        }
    }
    object CGSubcategoryHoliday: CGSubcategoryNormal() {
        override val value: Int
            get() = 3

        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 6 else 0
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<CGSubcategoryHoliday> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryHoliday {
                parcel.readInt()
                return CGSubcategoryHoliday
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryHoliday>(size)
        }
    }
    object CGSubcategoryChristmas: CGSubcategoryNormal() {
        override val value: Int
            get() = 4

        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 3 else 0
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<CGSubcategoryChristmas> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryChristmas {
                parcel.readInt()
                return CGSubcategoryChristmas
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryChristmas>(size)
        }
    }
    object CGSubcategoryNaturally: CGSubcategoryNormal() {
        override val value: Int
            get() = 5

        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 4 else 0
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<CGSubcategoryNaturally> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryNaturally {
                parcel.readInt()
                return CGSubcategoryNaturally
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryNaturally>(size)
        }
    }
    object CGSubcategoryOther: CGSubcategoryNormal() {
        override val value: Int
            get() = 6

        override fun imageCount(theme: CGTheme): Int {
            // Other is again the largest bucket, with 11 of the 31 dark-theme images (1 + 6 + 0 +
            // 6 + 3 + 4 + 11).
            return if (theme == CGTheme.dark) 11 else 0
        }

        override fun describeContents(): Int = 0
        /**
         * Writes one int regardless of flags, and createFromParcel below must read exactly one int
         * to stay in step.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther {
                parcel.readInt()
                return CGSubcategoryOther
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryOther>(size)
        }
    }

    override fun describeContents(): Int = 0
    // Singletons carry no state; only a presence marker is written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
    /**
     * Reading the one-int marker and then returning CGCategoryCurtainVerticalDual means a round
     * trip through a parcel gives back the same instance rather than a new one.
     */
    @JvmField
    val CREATOR = object : Parcelable.Creator<CGCategoryCurtainVerticalDual> {
        override fun createFromParcel(parcel: Parcel): CGCategoryCurtainVerticalDual {
            parcel.readInt()
            return CGCategoryCurtainVerticalDual
        }
        // Returns a typed array of nulls of the requested size, as Parcelable.Creator requires.
        override fun newArray(size: Int) = arrayOfNulls<CGCategoryCurtainVerticalDual>(size)
    }
}
