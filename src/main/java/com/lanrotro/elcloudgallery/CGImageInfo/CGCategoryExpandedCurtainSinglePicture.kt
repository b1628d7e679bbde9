/*
 * Defines one singleton category (value 310) with seven nested singleton subcategories, valued 0
 * through 6, each with one screen and png files. The parent and every child implement Parcelable
 * the same way: writeToParcel writes a single int, and CREATOR reads and discards one int, then
 * returns the existing object. Unparceling therefore gives back the same singleton, never a new
 * copy. subcategoryList exposes the children in value order.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryExpandedCurtainSinglePicture : CGCategoryExpandedCurtainLight() {
    /**
     * A getter that returns a constant, so the category number never changes at runtime.
     */
    override val value: Int get() = 310
    @JvmField val CREATOR: Parcelable.Creator<CGCategoryExpandedCurtainSinglePicture> = object : Parcelable.Creator<CGCategoryExpandedCurtainSinglePicture> {
        // The int read here matches the one int writeToParcel writes and is ignored. Reading it
        // keeps the parcel's position aligned for any data written after this object. Returning
        // this@ hands back the singleton itself.
        override fun createFromParcel(source: Parcel): CGCategoryExpandedCurtainSinglePicture = source.run { readInt(); this@CGCategoryExpandedCurtainSinglePicture }
        // The array starts with every slot null; the framework fills it.
        override fun newArray(size: Int): Array<CGCategoryExpandedCurtainSinglePicture?> = arrayOfNulls(size)
    }

    /**
     * The first subcategory, with value 0. Every sibling below repeats this shape and changes only
     * value.
     */
    object CGSubcategoryEmoji : CGSubcategoryExpandedCurtainLight() {
        override val value: Int get() = 0
        /**
         * One screen, and png as the file type, are the same for all seven subcategories.
         */
        override val screenCount: Int get() = 1
        override val fileType: CGFileType get() = CGFileType.png
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryEmoji> = object : Parcelable.Creator<CGSubcategoryEmoji> {
            // As in the parent's creator, one int is consumed and the singleton is returned.
            override fun createFromParcel(source: Parcel): CGSubcategoryEmoji = source.run { readInt(); this@CGSubcategoryEmoji }
            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> = arrayOfNulls(size)
        }

        /**
         * Returns 0 because the parcel holds only an int and no file descriptors.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the count of ints matters, because createFromParcel reads exactly one and
            // discards it. Writing more or fewer would shift every later read in the same parcel.
            out.writeInt(1)
        }
    }
    /**
     * Value 1; otherwise identical to CGSubcategoryEmoji.
     */
    object CGSubcategoryAnimal : CGSubcategoryExpandedCurtainLight() {
        override val value: Int get() = 1
        override val screenCount: Int get() = 1
        override val fileType: CGFileType get() = CGFileType.png
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryAnimal> = object : Parcelable.Creator<CGSubcategoryAnimal> {
            override fun createFromParcel(source: Parcel): CGSubcategoryAnimal = source.run { readInt(); this@CGSubcategoryAnimal }
            override fun newArray(size: Int): Array<CGSubcategoryAnimal?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * Value 2; same screen count, file type and parcel format as its siblings.
     */
    object CGSubcategoryFlag : CGSubcategoryExpandedCurtainLight() {
        override val value: Int get() = 2
        override val screenCount: Int get() = 1
        override val fileType: CGFileType get() = CGFileType.png
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryFlag> = object : Parcelable.Creator<CGSubcategoryFlag> {
            override fun createFromParcel(source: Parcel): CGSubcategoryFlag = source.run { readInt(); this@CGSubcategoryFlag }
            override fun newArray(size: Int): Array<CGSubcategoryFlag?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * Value 3.
     */
    object CGSubcategoryHoliday : CGSubcategoryExpandedCurtainLight() {
        override val value: Int get() = 3
        override val screenCount: Int get() = 1
        override val fileType: CGFileType get() = CGFileType.png
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryHoliday> = object : Parcelable.Creator<CGSubcategoryHoliday> {
            override fun createFromParcel(source: Parcel): CGSubcategoryHoliday = source.run { readInt(); this@CGSubcategoryHoliday }
            override fun newArray(size: Int): Array<CGSubcategoryHoliday?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * Value 4.
     */
    object CGSubcategoryChristmas : CGSubcategoryExpandedCurtainLight() {
        override val value: Int get() = 4
        override val screenCount: Int get() = 1
        override val fileType: CGFileType get() = CGFileType.png
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryChristmas> = object : Parcelable.Creator<CGSubcategoryChristmas> {
            override fun createFromParcel(source: Parcel): CGSubcategoryChristmas = source.run { readInt(); this@CGSubcategoryChristmas }
            override fun newArray(size: Int): Array<CGSubcategoryChristmas?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * Value 5.
     */
    object CGSubcategoryNaturally : CGSubcategoryExpandedCurtainLight() {
        override val value: Int get() = 5
        override val screenCount: Int get() = 1
        override val fileType: CGFileType get() = CGFileType.png
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryNaturally> = object : Parcelable.Creator<CGSubcategoryNaturally> {
            override fun createFromParcel(source: Parcel): CGSubcategoryNaturally = source.run { readInt(); this@CGSubcategoryNaturally }
            override fun newArray(size: Int): Array<CGSubcategoryNaturally?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * Value 6, the highest value in this category.
     */
    object CGSubcategoryOther : CGSubcategoryExpandedCurtainLight() {
        override val value: Int get() = 6
        override val screenCount: Int get() = 1
        override val fileType: CGFileType get() = CGFileType.png
        @JvmField val CREATOR: Parcelable.Creator<CGSubcategoryOther> = object : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(source: Parcel): CGSubcategoryOther = source.run { readInt(); this@CGSubcategoryOther }
            override fun newArray(size: Int): Array<CGSubcategoryOther?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Built as a new list on every access. Entries are ordered by value, so each subcategory's
     * index equals its value, for example CGSubcategoryFlag at index 2. Adding a subcategory means
     * declaring its object and also listing it here, or it will not appear.
     */
    override val subcategoryList: List<CGSubcategory>
        get() = listOf(
            CGSubcategoryEmoji,
            CGSubcategoryAnimal,
            CGSubcategoryFlag,
            CGSubcategoryHoliday,
            CGSubcategoryChristmas,
            CGSubcategoryNaturally,
            CGSubcategoryOther)

    override fun describeContents(): Int = 0
    /**
     * Same one-int marker as the subcategories, matching the single readInt in this object's
     * CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
