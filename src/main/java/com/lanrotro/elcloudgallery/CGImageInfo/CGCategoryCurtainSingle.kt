/*
 * Describes one image category as a Kotlin singleton. It holds the category's numeric value, seven
 * nested subcategory singletons, and for each subcategory how many images exist under a given
 * theme. Callers reach the subcategories through subcategoryList, whose order matches each
 * subcategory's value from 0 to 6, and then ask each one for imageCount. Every object here is
 * Parcelable but holds no state, so writing puts one int marker into the parcel and reading
 * consumes that int and returns the same singleton instance. Under CGTheme.dark the seven counts
 * sum to 167 images, and every other theme yields 0.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

@Suppress("NAME_SHADOWING", "RedundantAsteriskOperator")
object CGCategoryCurtainSingle: CGCategory() {
    override val value: Int
        get() = 10

    /**
     * The getter builds a new list on every access, so repeated reads allocate each time. Each
     * entry's position equals that subcategory's value: index 3, for example, is
     * CGSubcategoryHoliday with value 3.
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

    object CGSubcategoryEmoji: CGSubcategoryNormal() {
        override val value: Int
            get() = 0

        // Only an exact match with CGTheme.dark yields images, and any other theme falls through
        // to 0. A caller receiving 0 therefore cannot tell an unsupported theme from an empty
        // subcategory.
        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 17 else 0
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes only the marker and ignores flags, so the same single int is written whatever
            // the parcel is used for.
            parcel.writeInt(1)
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<CGSubcategoryEmoji> {
            // Reading the marker is required even though its value is ignored, because it keeps
            // the parcel position in step with writeToParcel, which wrote exactly one int. That
            // way any fields read after this object line up. Returning the object itself keeps
            // identity checks such as === true after a round trip.
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji {
                parcel.readInt()
                return CGSubcategoryEmoji
            }
            // Creates a typed array of the requested size holding only nulls, as the Creator
            // contract expects.
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryEmoji>(size)
        }
    }
    object CGSubcategoryAnimal: CGSubcategoryNormal() {
        override val value: Int
            get() = 1

        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 28 else 0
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

        override fun imageCount(theme: CGTheme): Int {
            return if (theme == CGTheme.dark) 18 else 0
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
            return if (theme == CGTheme.dark) 20 else 0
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
            return if (theme == CGTheme.dark) 15 else 0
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
            return if (theme == CGTheme.dark) 6 else 0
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
            // This is the largest bucket in the category, with 63 of the 167 dark-theme images.
            return if (theme == CGTheme.dark) 63 else 0
        }

        override fun describeContents(): Int = 0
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
    @JvmField
    val CREATOR = object : Parcelable.Creator<CGCategoryCurtainSingle> {
        override fun createFromParcel(parcel: Parcel): CGCategoryCurtainSingle {
            parcel.readInt()
            return CGCategoryCurtainSingle
        }
        override fun newArray(size: Int) = arrayOfNulls<CGCategoryCurtainSingle>(size)
    }
}
