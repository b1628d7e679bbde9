/*
 * Defines the category with value 20 as a singleton, along with its seven subcategory singletons,
 * each of which reports how many images it holds for a given CGTheme. Callers walk subcategoryList
 * in its fixed order and call imageCount on each entry with a theme. Only the dark theme gives
 * nonzero counts here. Every object is Parcelable and writes a single int marker. Each CREATOR
 * reads that int back and returns the existing singleton, so unparcelling never creates a second
 * instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

object CGCategoryBossenSingle : CGCategory() {
    /**
     * A fixed identifier returned on every read. CGCategoryBossenVerticalDual in this package
     * returns 23 instead.
     */
    override val value: Int
        get() = 20

    /**
     * A new list is built on each access. Its order, Emoji through Other, matches the subcategory
     * values 0 to 6, so a subcategory's position equals its value. The names resolve to the
     * objects nested in this category, not to the same-named objects in
     * CGCategoryBossenVerticalDual. Example: summing imageCount(CGTheme.dark) over this list gives
     * 0+0+18+26+1+2+3 = 50, and any other theme gives 0.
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
     * Returns 0, declaring that the parcelled form carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the int 1, since the reader returns the singleton and needs no state. The
     * matching CREATOR must consume exactly this one int to keep the parcel position in step.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * This is subcategory value 0 of this category. Both branches of imageCount return 0, so it
     * adds nothing to any theme's total, though it still appears in subcategoryList.
     */
    object CGSubcategoryEmoji : CGSubcategoryNormal() {
        override val value: Int
            get() = 0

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
        val CREATOR: android.os.Parcelable.Creator<CGSubcategoryEmoji> = object : android.os.Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: android.os.Parcel): CGSubcategoryEmoji {
                // Discards the marker written by writeToParcel. Without this read, the parcel
                // would stay positioned on that int and misalign whatever is read next.
                parcel.readInt()
                return CGSubcategoryEmoji
            }
            // Returns an array of the requested size in which every slot is null.
            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is subcategory value 1. Like Emoji, it reports 0 images for every theme.
     */
    object CGSubcategoryAnimal : CGSubcategoryNormal() {
        override val value: Int
            get() = 1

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

    object CGSubcategoryFlag : CGSubcategoryNormal() {
        override val value: Int
            get() = 2

        /**
         * Returns 18 for the dark theme. The else branch covers every other CGTheme value, so
         * adding a theme later keeps this at 0 without a compile error.
         */
        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                CGTheme.dark -> 18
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

        /**
         * Returns 26 for dark, the largest count in this category, and 0 for any other theme.
         */
        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                CGTheme.dark -> 26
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

        /**
         * Returns 1 for dark and 0 otherwise.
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

        /**
         * Returns 2 for dark and 0 otherwise.
         */
        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
                CGTheme.dark -> 2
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

    object CGSubcategoryOther : CGSubcategoryNormal() {
        override val value: Int
            get() = 6

        /**
         * Returns 3 for dark and 0 otherwise. Other is last in subcategoryList, matching its value
         * 6.
         */
        override fun imageCount(theme: CGTheme): Int {
            return when (theme) {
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
        val CREATOR: android.os.Parcelable.Creator<CGSubcategoryOther> = object : android.os.Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: android.os.Parcel): CGSubcategoryOther {
                // Consumes the same one-int marker as every other creator here before returning
                // the singleton.
                parcel.readInt()
                return CGSubcategoryOther
            }
            override fun newArray(size: Int): Array<CGSubcategoryOther?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Creator for the category itself. It reads one int and hands back the single
     * CGCategoryBossenSingle instance, so identity comparisons on an unparcelled category still
     * hold.
     */
    @JvmField
    val CREATOR: android.os.Parcelable.Creator<CGCategoryBossenSingle> = object : android.os.Parcelable.Creator<CGCategoryBossenSingle> {
        override fun createFromParcel(parcel: android.os.Parcel): CGCategoryBossenSingle {
            parcel.readInt()
            return CGCategoryBossenSingle
        }
        override fun newArray(size: Int): Array<CGCategoryBossenSingle?> {
            return arrayOfNulls(size)
        }
    }
}
