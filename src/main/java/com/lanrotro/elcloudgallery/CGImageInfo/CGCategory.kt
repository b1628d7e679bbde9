/*
 * Maps integer codes to a fixed set of singleton categories, and maps each category to its own
 * subcategories; every one of them is Parcelable. The create function scans categoryList for a
 * matching value. A category it finds can then resolve a subcategory by code through
 * getSubcategory, or by position through subcategory and the item helpers. categoryList is rebuilt
 * on every read, and subcategoryList comes from each concrete category.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcelable

sealed class CGCategory: Parcelable {
    companion object {
        /**
         * Scans the list in order and returns the first category whose value equals the argument,
         * or null if none does. For example, create(1000) returns CGCategoryBYCFireMC0, whose
         * value is 1000. Each call reads categoryList, so it builds that list again.
         */
        fun create(value: Int): CGCategory? {
            for(item in categoryList) {
                if(item.value == value) {
                    return item
                }
            }
            return null
        }

        /**
         * This is a getter, not a stored list, so every access allocates a new List of the
         * singleton objects. The order here is the order in which create searches.
         */
        public val categoryList: List<CGCategory> get() {
            return listOf(
                    CGCategoryMulticolorMode,
                    CGCategoryMagicMode,
                    CGCategoryFireworkLight19,
                    CGCategoryCombinedScreenDescription,
                    CGCategoryFanlight,
                    CGCategoryFireworkLight,
                    CGCategoryCustomFanLight,
                    CGCategoryCustomFireworkLight,
                    CGCategoryTwoWireEightFunctionMode,
                    CGCategoryChristmasTree,
                    CGCategoryCurtainSingle,
                    CGCategoryCurtainHorizontalDual,
                    CGCategoryCurtainHorizontalTriple,
                    CGCategoryCurtainVerticalDual,
                    CGCategoryCurtainVerticalTriple,
                    CGCategoryBossenSingle,
                    CGCategoryBossenHorizontalDual,
                    CGCategoryBossenHorizontalTriple,
                    CGCategoryBossenVerticalDual,
                    CGCategoryBossenVerticalTriple,
                    CGCategoryExpandedBackground,
                    CGCategoryExpandedCurtainSingleGIF,
                    CGCategoryExpandedCurtainHorizontalDualGIF,
                    CGCategoryExpandedCurtainHorizontalTripleGIF,
                    CGCategoryExpandedCurtainVerticalDualGIF,
                    CGCategoryExpandedCurtainVerticalTripleGIF,
                    CGCategoryExpandedCurtainSinglePicture,
                    CGCategoryExpandedCurtainHorizontalDualPicture,
                    CGCategoryExpandedCurtainHorizontalTriplePicture,
                    CGCategoryExpandedCurtainVerticalDualPicture,
                    CGCategoryExpandedCurtainVerticalTriplePicture,
                    CGCategoryBYCFireMC0,
                    CGCategoryBYCFireMC1,
                    CGCategoryBYCFireMC2,
                    CGCategoryBYCFireMC3,
                    CGCategoryBYCFireMC4,
                    CGCategoryBYCFireMC5,
                    CGCategoryBYCFireMC6,
                    CGCategoryBYCFireMC7,
                    CGCategoryBYCFireMC8,
                    CGCategoryBYCFireMC9,
                    CGCategoryBYCFireMC10,
                    CGCategoryBYCFireMC11,
                    CGCategoryBYCFireMC12,
                    CGCategoryBYCFireMC13,
                    CGCategoryBYCFireMC14,
                    CGCategoryBYCFireMC15,
                    CGCategoryBYCFireMC16,
                    CGCategoryBYCFireMC17,
                    CGCategoryBYCFireMC18,
                    CGCategoryBYCFireMC19,
                    CGCategoryBYCFireMC20,
                    CGCategoryBYCFireMC21,
                    CGCategoryBYCFireMC22,
                    CGCategoryBYCFireMC23,
                    CGCategoryBYCFireMC24,
                    CGCategoryBYCFireMC25,
                    CGCategoryBYCFireMC26,
                    CGCategoryBYCFireMC27,
                    CGCategoryBYCFireMC28,
                    CGCategoryBYCFireMC29,
                    CGCategoryBYCFireMC30,
                    CGCategoryBYCFireMC31,
                    CGCategoryBYCFireMC32,
                    CGCategoryBYCFireMC33,
                    CGCategoryBYCFireMC34,
                    CGCategoryBYCFireMC35,
                    CGCategoryBYCFireMC36,
                    CGCategoryBYCFireMC37,
                    CGCategoryBYCFireMC38,
                    CGCategoryBYCFireMC39,
                    CGCategoryBYCFireMC40,
                    CGCategoryBYCFireMC41,
                    CGCategoryBYCFireMC42,
                    CGCategoryBYCFireMC43,
                    CGCategoryBYCFireMC44,
                    CGCategoryBYCFireMC45,
                    CGCategoryBYCFireMC46,
                    CGCategoryBYCFireMC47,
                    CGCategoryBYCFireMC48,
                    CGCategoryBYCFireMC49,
                    CGCategoryELKFIRED0,
                    CGCategoryELKFIRED1,
                    CGCategoryELKFIRED10,
                    CGCategoryELKFIRED11,
                    CGCategoryELKFIRED12,
                    CGCategoryELKFIRED13,
                    CGCategoryELKFIRED14,
                    CGCategoryELKFIRED15,
                    CGCategoryELKFIRED16,
                    CGCategoryELKFIRED17,
                    CGCategoryELKFIRED18
            )
        }
    }

    /**
     * The integer code that create and getSubcategory-style lookups match against; each concrete
     * category fixes its own.
     */
    abstract val value: Int

    /**
     * Same first-match linear scan as create, but over this category's subcategoryList. Returns
     * null when no subcategory carries the code.
     */
    fun getSubcategory(value: Int): CGSubcategory? {
        for(item in subcategoryList) {
            if(item.value == value) {
                return item
            }
        }
        return null
    }

    /**
     * Recomputed from subcategoryList on every read.
     */
    val subcategoryCount get() = subcategoryList.size

    /**
     * Positional lookup with no check beyond List.get, so an index outside 0 until
     * subcategoryCount throws IndexOutOfBoundsException.
     */
    fun subcategory(index: Int): CGSubcategory = item(subcategoryList, index)

    /**
     * Membership is decided by the subcategory's equals, through List.contains.
     */
    fun isContain(subcategory: CGSubcategory) = subcategoryList.contains(subcategory)

    /**
     * Each concrete category supplies this list, and every lookup above reads it.
     */
    abstract val subcategoryList: List<CGSubcategory>
}

/**
 * Plain indexed read behind subcategory(index); it throws for an out-of-range index instead of
 * returning null.
 */
fun item(list: List<CGSubcategory>, index: Int): CGSubcategory = list[index]

/**
 * Nullable variant that returns null once index reaches size. For example, on a three-item list,
 * index 3 gives null and index 2 gives the last item. Only the upper bound is tested before get.
 */
@JvmName("itemOrNull") // item(list, index) above has the same JVM signature
fun List<CGSubcategory>.item(index: Int): CGSubcategory? = if (index < size) get(index) else null
