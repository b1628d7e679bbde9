/*
 * Defines a Parcelable singleton category with value 311, extending
 * CGCategoryExpandedCurtainLight, that groups seven Parcelable subcategory singletons. Each
 * subcategory overrides value, screenCount and fileType on its own. Values run 0 to 6, and every
 * subcategory returns a screen count of 2 and CGFileType.png.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import kotlinx.parcelize.Parcelize

@Parcelize
object CGCategoryExpandedCurtainHorizontalDualPicture: CGCategoryExpandedCurtainLight() {
    override val value: Int
        get() = 311
    /**
     * The getter builds a new list on every read. Its order matches each entry's value: index 0 is
     * CGSubcategoryEmoji (value 0) and index 6 is CGSubcategoryOther (value 6), so a new entry
     * needs the next value to keep that match.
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

    /**
     * The first subcategory, with value 0.
     */
    @Parcelize
    object CGSubcategoryEmoji: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 0
        // Each subcategory sets its own screenCount, so changing the 2 here leaves the other six
        // unchanged.
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.png
    }

    @Parcelize
    object CGSubcategoryAnimal: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 1
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.png
    }

    @Parcelize
    object CGSubcategoryFlag: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 2
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.png
    }

    @Parcelize
    object CGSubcategoryHoliday: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 3
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.png
    }

    @Parcelize
    object CGSubcategoryChristmas: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 4
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.png
    }

    @Parcelize
    object CGSubcategoryNaturally: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 5
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.png
    }

    /**
     * The last subcategory; value 6 is the highest in this category.
     */
    @Parcelize
    object CGSubcategoryOther: CGSubcategoryExpandedCurtainLight() {
        override val value: Int
            get() = 6
        override val screenCount: Int
            get() = 2
        override val fileType: CGFileType
            get() = CGFileType.png
    }
}
