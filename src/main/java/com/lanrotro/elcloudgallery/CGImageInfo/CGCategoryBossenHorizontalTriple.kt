/*
 * Defines a second gallery category as a singleton with seven nested singleton subcategories. It
 * mirrors CGCategoryBossenHorizontalDual in shape, but it has its own category value and its own
 * per-subcategory image counts. Callers read value and subcategoryList from the category. They
 * then ask each subcategory for imageCount with a CGTheme, and only CGTheme.dark can give a
 * nonzero result. Parcelling writes and reads one int per object and always yields the existing
 * singleton, so no copies arise from unmarshalling.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBossenHorizontalTriple : CGCategory() {

    /**
     * Fixed number for this category, distinct from the 21 returned by
     * CGCategoryBossenHorizontalDual.
     */
    override val value: Int
        get() { return 22}

    /**
     * A fresh list is built on each access, ordered so that each entry's index equals its value (0
     * for Emoji through 6 for Other). For CGTheme.dark the counts sum to 2+8+0+1+4+0+17 = 32. For
     * any other theme the sum is 0.
     */
    override val subcategoryList: List<CGSubcategory>
        get() {
            // These names are the subcategories nested in this object. They are separate types
            // from the same-named ones in the dual category, even though both sets use the same
            // values.
            return listOf(
                CGSubcategoryEmoji,
                CGSubcategoryAnimal,
                CGSubcategoryFlag,
                CGSubcategoryHoliday,
                CGSubcategoryChristmas,
                CGSubcategoryNaturally,
                CGSubcategoryOther)
        }


    /**
     * Returning 0 means no file descriptors are packed into the Parcel.
     */
    override fun describeContents(): Int { return 0 }
    /**
     * The marker int is the whole serialized form, and it must match the single readInt in this
     * object's CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
    /**
     * Every nested subcategory has the same structure: a value equal to its list index, a
     * theme-dependent imageCount and a one-int Parcelable round trip.
     */
    object CGSubcategoryEmoji: CGSubcategoryNormal() {
        override val value: Int
            get() { return 0}
        /**
         * Compares against CGTheme.dark only; every other theme yields 0.
         */
        override fun imageCount(theme: CGTheme): Int {
            return if(theme == CGTheme.dark) { 2 } else { 0 }
        }
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryEmoji> = object : Parcelable.Creator<CGSubcategoryEmoji> {
            // Consuming the int keeps the read position in step with writeToParcel; skipping it
            // would shift every value read afterwards.
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji { parcel.readInt(); return CGSubcategoryEmoji }
            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> { return arrayOfNulls(size) } }
    }
    object CGSubcategoryAnimal: CGSubcategoryNormal() {
        override val value: Int
            get() { return 1}
        override fun imageCount(theme: CGTheme): Int {
            return if(theme == CGTheme.dark) { 8 } else { 0 }
        }
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryAnimal> = object : Parcelable.Creator<CGSubcategoryAnimal> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryAnimal { parcel.readInt(); return CGSubcategoryAnimal }
            override fun newArray(size: Int): Array<CGSubcategoryAnimal?> { return arrayOfNulls(size) } }
    }
    object CGSubcategoryFlag: CGSubcategoryNormal() {
        override val value: Int
            get() { return 2}
        override fun imageCount(theme: CGTheme): Int {
            // Both branches yield 0, so this subcategory has no images under any theme yet remains
            // in subcategoryList.
            return if(theme == CGTheme.dark) { 0 } else { 0 }
        }
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryFlag> = object : Parcelable.Creator<CGSubcategoryFlag> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryFlag { parcel.readInt(); return CGSubcategoryFlag }
            override fun newArray(size: Int): Array<CGSubcategoryFlag?> { return arrayOfNulls(size) } }
    }
    object CGSubcategoryHoliday: CGSubcategoryNormal() {
        override val value: Int
            get() { return 3}
        override fun imageCount(theme: CGTheme): Int {
            return if(theme == CGTheme.dark) { 1 } else { 0 }
        }
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryHoliday> = object : Parcelable.Creator<CGSubcategoryHoliday> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryHoliday { parcel.readInt(); return CGSubcategoryHoliday }
            override fun newArray(size: Int): Array<CGSubcategoryHoliday?> { return arrayOfNulls(size) } }
    }
    object CGSubcategoryChristmas: CGSubcategoryNormal() {
        override val value: Int
            get() { return 4}
        override fun imageCount(theme: CGTheme): Int {
            return if(theme == CGTheme.dark) { 4 } else { 0 }
        }
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryChristmas> = object : Parcelable.Creator<CGSubcategoryChristmas> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryChristmas { parcel.readInt(); return CGSubcategoryChristmas }
            override fun newArray(size: Int): Array<CGSubcategoryChristmas?> { return arrayOfNulls(size) } }
    }
    object CGSubcategoryNaturally: CGSubcategoryNormal() {
        override val value: Int
            get() { return 5}
        override fun imageCount(theme: CGTheme): Int {
            // This subcategory has 2 dark-theme images in the dual category but yields 0 here for
            // every theme.
            return if(theme == CGTheme.dark) { 0 } else { 0 }
        }
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryNaturally> = object : Parcelable.Creator<CGSubcategoryNaturally> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryNaturally { parcel.readInt(); return CGSubcategoryNaturally }
            override fun newArray(size: Int): Array<CGSubcategoryNaturally?> { return arrayOfNulls(size) } }
    }
    object CGSubcategoryOther: CGSubcategoryNormal() {
        override val value: Int
            get() { return 6}
        override fun imageCount(theme: CGTheme): Int {
            // This is the largest count in the category: 17 for the dark theme, two more than the
            // dual category's Other.
            return if(theme == CGTheme.dark) { 17 } else { 0 }
        }
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryOther> = object : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther { parcel.readInt(); return CGSubcategoryOther }
            override fun newArray(size: Int): Array<CGSubcategoryOther?> { return arrayOfNulls(size) } }
    }
    /**
     * Category-level CREATOR, paired with the single writeInt in this object's writeToParcel.
     */
    @JvmField val CREATOR: Parcelable.Creator<CGCategoryBossenHorizontalTriple> = object : Parcelable.Creator<CGCategoryBossenHorizontalTriple> {
        // Hands back the one shared instance, so identity comparisons against the category survive
        // a Parcel round trip.
        override fun createFromParcel(parcel: Parcel): CGCategoryBossenHorizontalTriple { parcel.readInt(); return CGCategoryBossenHorizontalTriple }
        override fun newArray(size: Int): Array<CGCategoryBossenHorizontalTriple?> { return arrayOfNulls(size) } }
}
