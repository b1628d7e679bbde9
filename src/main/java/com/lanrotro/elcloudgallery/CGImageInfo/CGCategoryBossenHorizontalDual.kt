/*
 * Models one gallery image category as a singleton object that owns seven nested singleton
 * subcategories. The category reports a fixed numeric value and an ordered subcategory list. Each
 * subcategory reports its own value and an image count for a given CGTheme, and that count can be
 * nonzero only for CGTheme.dark. Every object is Parcelable: it writes one marker int, and reading
 * consumes that int and returns the same singleton, so a round trip through a Parcel keeps object
 * identity.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryBossenHorizontalDual : CGCategory() {

    /**
     * Fixed number for this category, distinct from the 22 returned by
     * CGCategoryBossenHorizontalTriple.
     */
    override val value: Int
        get() { return 21}

    /**
     * The getter builds a new list on every access. Position matches value: index 0 holds Emoji
     * (value 0), and so on up to index 6, which holds Other (value 6). Summing imageCount over the
     * list gives 1+8+0+1+4+2+15 = 31 for CGTheme.dark and 0 for any other theme.
     */
    override val subcategoryList: List<CGSubcategory>
        get() {
            // These unqualified names resolve to the objects nested in this category, not to the
            // same-named objects inside CGCategoryBossenHorizontalTriple.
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
     * Returning 0 declares that the flattened form carries no file descriptors.
     */
    override fun describeContents(): Int { return 0 }
    /**
     * One marker int is enough because the object has no per-instance state, and
     * CREATOR.createFromParcel reads exactly this int back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
    /**
     * Each nested subcategory has a value equal to its index in subcategoryList, a theme-keyed
     * imageCount, and a write/read pair that moves one int.
     */
    object CGSubcategoryEmoji: CGSubcategoryNormal() {
        override val value: Int
            get() { return 0}
        /**
         * Only CGTheme.dark takes the first branch; every other theme falls through to 0.
         */
        override fun imageCount(theme: CGTheme): Int {
            return if(theme == CGTheme.dark) { 1 } else { 0 }
        }
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryEmoji> = object : Parcelable.Creator<CGSubcategoryEmoji> {
            // The read discards the marker but keeps the Parcel position aligned with what
            // writeToParcel wrote, so values written after it are read from the right place.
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
            // Both branches yield 0, so this subcategory reports no images for any theme while
            // still appearing in subcategoryList.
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
            return if(theme == CGTheme.dark) { 2 } else { 0 }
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
            // This is the largest count in the category: 15 images for the dark theme and 0
            // otherwise.
            return if(theme == CGTheme.dark) { 15 } else { 0 }
        }
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryOther> = object : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther { parcel.readInt(); return CGSubcategoryOther }
            override fun newArray(size: Int): Array<CGSubcategoryOther?> { return arrayOfNulls(size) } }
    }
    /**
     * This category-level CREATOR is found the same way as the nested ones and must stay paired
     * with the single writeInt in writeToParcel.
     */
    @JvmField val CREATOR: Parcelable.Creator<CGCategoryBossenHorizontalDual> = object : Parcelable.Creator<CGCategoryBossenHorizontalDual> {
        // Returning the shared instance means == comparisons against the category still hold after
        // unparcelling.
        override fun createFromParcel(parcel: Parcel): CGCategoryBossenHorizontalDual { parcel.readInt(); return CGCategoryBossenHorizontalDual }
        override fun newArray(size: Int): Array<CGCategoryBossenHorizontalDual?> { return arrayOfNulls(size) } }
}
