/*
 * Defines the category with value 23 as a singleton, with seven nested subcategory singletons that
 * share their names and values with those of CGCategoryBossenSingle but are separate types with
 * their own image counts. subcategoryList gives callers the subcategories in value order, and each
 * one's imageCount maps a CGTheme to a count. The dark theme gets a count and every other theme
 * gets 0. Parcelling is symmetric throughout: writeToParcel emits one int, and the matching
 * CREATOR reads one int and returns the same object.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

object CGCategoryBossenVerticalDual : CGCategory() {
    /**
     * Identifier 23 distinguishes this category from CGCategoryBossenSingle, which returns 20.
     */
    override val value: Int
        get() = 23

    /**
     * A fresh list is built on every read, in value order 0 through 6, so index and value
     * coincide. Worked total for the dark theme: 1+6+0+6+3+4+11 = 31. Any other theme totals 0.
     */
    override val subcategoryList: List<CGSubcategory> get() {
        return listOf(
            CGSubcategoryEmoji,
            CGSubcategoryAnimal,
            CGSubcategoryFlag,
            CGSubcategoryHoliday,
            CGSubcategoryChristmas,
            CGSubcategoryNaturally,
            CGSubcategoryOther,
        )
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Emits a single placeholder int. Keep it in step with the one readInt in CREATOR, because any
     * change here must be matched there or the parcel stream goes out of alignment.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Value 0 in this category. Unlike the Single category's Emoji, this one reports one dark
     * image.
     */
    object CGSubcategoryEmoji : CGSubcategoryNormal() {
        override val value: Int
            get() = 0

        /**
         * Returns 1 for CGTheme.dark. The else branch catches every other theme and returns 0.
         */
        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                CGTheme.dark -> 1
                else -> 0
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeInt(1)
        }

        /**
         * The static CREATOR field lets Android rebuild this subcategory from a parcel. It always
         * yields this same object rather than a copy.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<CGSubcategoryEmoji> = object : android.os.Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: android.os.Parcel): CGSubcategoryEmoji {
                // The int is read only to advance past the marker that writeToParcel wrote; its
                // value is ignored.
                parcel.readInt()
                return CGSubcategoryEmoji
            }
            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> {
                return arrayOfNulls(size)
            }
        }
    }

    object CGSubcategoryAnimal : CGSubcategoryNormal() {
        override val value: Int
            get() = 1

        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                // Returns 6 dark images, tying with Holiday.
                CGTheme.dark -> 6
                else -> 0
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<CGSubcategoryAnimal> = object : android.os.Parcelable.Creator<CGSubcategoryAnimal> {
            override fun createFromParcel(parcel: android.os.Parcel): CGSubcategoryAnimal {
                parcel.readInt()
                return CGSubcategoryAnimal
            }
            override fun newArray(size: Int): Array<CGSubcategoryAnimal?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Value 2. It returns 0 in both branches, so it contributes nothing for any theme.
     */
    object CGSubcategoryFlag : CGSubcategoryNormal() {
        override val value: Int
            get() = 2

        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                CGTheme.dark -> 0
                else -> 0
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<CGSubcategoryFlag> = object : android.os.Parcelable.Creator<CGSubcategoryFlag> {
            override fun createFromParcel(parcel: android.os.Parcel): CGSubcategoryFlag {
                parcel.readInt()
                return CGSubcategoryFlag
            }
            override fun newArray(size: Int): Array<CGSubcategoryFlag?> {
                return arrayOfNulls(size)
            }
        }
    }

    object CGSubcategoryHoliday : CGSubcategoryNormal() {
        override val value: Int
            get() = 3

        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                // Returns 6 for dark and 0 for other themes.
                CGTheme.dark -> 6
                else -> 0
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<CGSubcategoryHoliday> = object : android.os.Parcelable.Creator<CGSubcategoryHoliday> {
            override fun createFromParcel(parcel: android.os.Parcel): CGSubcategoryHoliday {
                parcel.readInt()
                return CGSubcategoryHoliday
            }
            override fun newArray(size: Int): Array<CGSubcategoryHoliday?> {
                return arrayOfNulls(size)
            }
        }
    }

    object CGSubcategoryChristmas : CGSubcategoryNormal() {
        override val value: Int
            get() = 4

        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                // Returns 3 for dark and 0 otherwise.
                CGTheme.dark -> 3
                else -> 0
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<CGSubcategoryChristmas> = object : android.os.Parcelable.Creator<CGSubcategoryChristmas> {
            override fun createFromParcel(parcel: android.os.Parcel): CGSubcategoryChristmas {
                parcel.readInt()
                return CGSubcategoryChristmas
            }
            override fun newArray(size: Int): Array<CGSubcategoryChristmas?> {
                return arrayOfNulls(size)
            }
        }
    }

    object CGSubcategoryNaturally : CGSubcategoryNormal() {
        override val value: Int
            get() = 5

        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                // Returns 4 for dark and 0 otherwise.
                CGTheme.dark -> 4
                else -> 0
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<CGSubcategoryNaturally> = object : android.os.Parcelable.Creator<CGSubcategoryNaturally> {
            override fun createFromParcel(parcel: android.os.Parcel): CGSubcategoryNaturally {
                parcel.readInt()
                return CGSubcategoryNaturally
            }
            override fun newArray(size: Int): Array<CGSubcategoryNaturally?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Value 6, the last entry in subcategoryList.
     */
    object CGSubcategoryOther : CGSubcategoryNormal() {
        override val value: Int
            get() = 6

        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                // Returns 11, the largest dark count in this category, and 0 for any other theme.
                CGTheme.dark -> 11
                else -> 0
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<CGSubcategoryOther> = object : android.os.Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: android.os.Parcel): CGSubcategoryOther {
                parcel.readInt()
                return CGSubcategoryOther
            }
            // Returns an all-null array of the given size.
            override fun newArray(size: Int): Array<CGSubcategoryOther?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Creator for the category object. It reads the one int that writeToParcel wrote and returns
     * the CGCategoryBossenVerticalDual singleton, so unparcelling keeps object identity.
     */
    @JvmField
    val CREATOR: android.os.Parcelable.Creator<CGCategoryBossenVerticalDual> = object : android.os.Parcelable.Creator<CGCategoryBossenVerticalDual> {
        override fun createFromParcel(parcel: android.os.Parcel): CGCategoryBossenVerticalDual {
            parcel.readInt()
            return CGCategoryBossenVerticalDual
        }
        override fun newArray(size: Int): Array<CGCategoryBossenVerticalDual?> {
            return arrayOfNulls(size)
        }
    }
}
