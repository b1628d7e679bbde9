/*
 * Gives all 99 subcategory entries, CGSubcategoryELKFIRED0 through CGSubcategoryELKFIRED98, to
 * each subclass of CGCategoryELKFIRED. A subclass such as CGCategoryELKFIRED0 adds only its own
 * numeric value and its Parcelable handling. So any of them returns the same entries in the same
 * order when asked for subcategoryList. Adding, removing or reordering an entry here changes the
 * list for every one of those categories at once.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

/**
 * Because this class is sealed, it can be extended only in its own package and module. That makes
 * the set of categories that inherit the list below a closed set, so a when over its subclasses
 * can be exhaustive.
 */
sealed class CGCategoryELKFIRED() : CGCategory() {
    /**
     * This is a getter, not a stored property, so listOf runs again on every read. Each read
     * returns a new List holding the same element values. Two reads are equal by equals but are
     * not the same List reference.
     */
    override val subcategoryList: List<CGSubcategory> get() {
        // Entries run in order with no gaps, so index i holds the entry with suffix i. For
        // example, index 10 is CGSubcategoryELKFIRED10, the last index is 98 and the size is 99.
        return listOf(
            CGSubcategoryELKFIRED0,
            CGSubcategoryELKFIRED1,
            CGSubcategoryELKFIRED2,
            CGSubcategoryELKFIRED3,
            CGSubcategoryELKFIRED4,
            CGSubcategoryELKFIRED5,
            CGSubcategoryELKFIRED6,
            CGSubcategoryELKFIRED7,
            CGSubcategoryELKFIRED8,
            CGSubcategoryELKFIRED9,

            CGSubcategoryELKFIRED10,
            CGSubcategoryELKFIRED11,
            CGSubcategoryELKFIRED12,
            CGSubcategoryELKFIRED13,
            CGSubcategoryELKFIRED14,
            CGSubcategoryELKFIRED15,
            CGSubcategoryELKFIRED16,
            CGSubcategoryELKFIRED17,
            CGSubcategoryELKFIRED18,
            CGSubcategoryELKFIRED19,

            CGSubcategoryELKFIRED20,
            CGSubcategoryELKFIRED21,
            CGSubcategoryELKFIRED22,
            CGSubcategoryELKFIRED23,
            CGSubcategoryELKFIRED24,
            CGSubcategoryELKFIRED25,
            CGSubcategoryELKFIRED26,
            CGSubcategoryELKFIRED27,
            CGSubcategoryELKFIRED28,
            CGSubcategoryELKFIRED29,

            CGSubcategoryELKFIRED30,
            CGSubcategoryELKFIRED31,
            CGSubcategoryELKFIRED32,
            CGSubcategoryELKFIRED33,
            CGSubcategoryELKFIRED34,
            CGSubcategoryELKFIRED35,
            CGSubcategoryELKFIRED36,
            CGSubcategoryELKFIRED37,
            CGSubcategoryELKFIRED38,
            CGSubcategoryELKFIRED39,

            CGSubcategoryELKFIRED40,
            CGSubcategoryELKFIRED41,
            CGSubcategoryELKFIRED42,
            CGSubcategoryELKFIRED43,
            CGSubcategoryELKFIRED44,
            CGSubcategoryELKFIRED45,
            CGSubcategoryELKFIRED46,
            CGSubcategoryELKFIRED47,
            CGSubcategoryELKFIRED48,
            CGSubcategoryELKFIRED49,

            CGSubcategoryELKFIRED50,
            CGSubcategoryELKFIRED51,
            CGSubcategoryELKFIRED52,
            CGSubcategoryELKFIRED53,
            CGSubcategoryELKFIRED54,
            CGSubcategoryELKFIRED55,
            CGSubcategoryELKFIRED56,
            CGSubcategoryELKFIRED57,
            CGSubcategoryELKFIRED58,
            CGSubcategoryELKFIRED59,

            CGSubcategoryELKFIRED60,
            CGSubcategoryELKFIRED61,
            CGSubcategoryELKFIRED62,
            CGSubcategoryELKFIRED63,
            CGSubcategoryELKFIRED64,
            CGSubcategoryELKFIRED65,
            CGSubcategoryELKFIRED66,
            CGSubcategoryELKFIRED67,
            CGSubcategoryELKFIRED68,
            CGSubcategoryELKFIRED69,

            CGSubcategoryELKFIRED70,
            CGSubcategoryELKFIRED71,
            CGSubcategoryELKFIRED72,
            CGSubcategoryELKFIRED73,
            CGSubcategoryELKFIRED74,
            CGSubcategoryELKFIRED75,
            CGSubcategoryELKFIRED76,
            CGSubcategoryELKFIRED77,
            CGSubcategoryELKFIRED78,
            CGSubcategoryELKFIRED79,

            CGSubcategoryELKFIRED80,
            CGSubcategoryELKFIRED81,
            CGSubcategoryELKFIRED82,
            CGSubcategoryELKFIRED83,
            CGSubcategoryELKFIRED84,
            CGSubcategoryELKFIRED85,
            CGSubcategoryELKFIRED86,
            CGSubcategoryELKFIRED87,
            CGSubcategoryELKFIRED88,
            CGSubcategoryELKFIRED89,

            CGSubcategoryELKFIRED90,
            CGSubcategoryELKFIRED91,
            CGSubcategoryELKFIRED92,
            CGSubcategoryELKFIRED93,
            CGSubcategoryELKFIRED94,
            CGSubcategoryELKFIRED95,
            CGSubcategoryELKFIRED96,
            CGSubcategoryELKFIRED97,
            CGSubcategoryELKFIRED98,
        )
    }
}
