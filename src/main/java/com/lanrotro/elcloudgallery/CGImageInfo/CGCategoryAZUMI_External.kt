/*
 * Sealed base for an external category group that extends CGCategoryExpanded and supplies a fixed
 * list of 99 subcategories, External0 through External98, in numeric order. Subclasses inherit
 * this list unless they override subcategoryList. Because the list comes from a getter, every read
 * builds a fresh List holding the same referenced objects. Callers can therefore compare elements
 * by identity, but they get a new List instance on each access.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

/**
 * Sealed, so every direct subclass must be declared in the same package and module. A when over
 * its subclasses can therefore be exhaustive.
 */
sealed class CGCategoryAZUMI_External: CGCategoryExpanded() {

    /**
     * Recomputed on each access, with no caching. Index n holds External n; for example, index 42
     * is External42 and the last index, 98, is External98. The list's size is always 99, so adding
     * a subcategory means extending this listOf call in order.
     */
    override val subcategoryList: List<CGSubcategory> get() {
        return listOf(
            CGSubcategoryAZUMI_External0, CGSubcategoryAZUMI_External1, CGSubcategoryAZUMI_External2, CGSubcategoryAZUMI_External3,
            CGSubcategoryAZUMI_External4, CGSubcategoryAZUMI_External5, CGSubcategoryAZUMI_External6, CGSubcategoryAZUMI_External7,
            CGSubcategoryAZUMI_External8, CGSubcategoryAZUMI_External9, CGSubcategoryAZUMI_External10, CGSubcategoryAZUMI_External11,
            CGSubcategoryAZUMI_External12, CGSubcategoryAZUMI_External13, CGSubcategoryAZUMI_External14, CGSubcategoryAZUMI_External15,
            CGSubcategoryAZUMI_External16, CGSubcategoryAZUMI_External17, CGSubcategoryAZUMI_External18, CGSubcategoryAZUMI_External19,
            CGSubcategoryAZUMI_External20, CGSubcategoryAZUMI_External21, CGSubcategoryAZUMI_External22, CGSubcategoryAZUMI_External23,
            CGSubcategoryAZUMI_External24, CGSubcategoryAZUMI_External25, CGSubcategoryAZUMI_External26, CGSubcategoryAZUMI_External27,
            CGSubcategoryAZUMI_External28, CGSubcategoryAZUMI_External29, CGSubcategoryAZUMI_External30, CGSubcategoryAZUMI_External31,
            CGSubcategoryAZUMI_External32, CGSubcategoryAZUMI_External33, CGSubcategoryAZUMI_External34, CGSubcategoryAZUMI_External35,
            CGSubcategoryAZUMI_External36, CGSubcategoryAZUMI_External37, CGSubcategoryAZUMI_External38, CGSubcategoryAZUMI_External39,
            CGSubcategoryAZUMI_External40, CGSubcategoryAZUMI_External41, CGSubcategoryAZUMI_External42, CGSubcategoryAZUMI_External43,
            CGSubcategoryAZUMI_External44, CGSubcategoryAZUMI_External45, CGSubcategoryAZUMI_External46, CGSubcategoryAZUMI_External47,
            CGSubcategoryAZUMI_External48, CGSubcategoryAZUMI_External49, CGSubcategoryAZUMI_External50, CGSubcategoryAZUMI_External51,
            CGSubcategoryAZUMI_External52, CGSubcategoryAZUMI_External53, CGSubcategoryAZUMI_External54, CGSubcategoryAZUMI_External55,
            CGSubcategoryAZUMI_External56, CGSubcategoryAZUMI_External57, CGSubcategoryAZUMI_External58, CGSubcategoryAZUMI_External59,
            CGSubcategoryAZUMI_External60, CGSubcategoryAZUMI_External61, CGSubcategoryAZUMI_External62, CGSubcategoryAZUMI_External63,
            CGSubcategoryAZUMI_External64, CGSubcategoryAZUMI_External65, CGSubcategoryAZUMI_External66, CGSubcategoryAZUMI_External67,
            CGSubcategoryAZUMI_External68, CGSubcategoryAZUMI_External69, CGSubcategoryAZUMI_External70, CGSubcategoryAZUMI_External71,
            CGSubcategoryAZUMI_External72, CGSubcategoryAZUMI_External73, CGSubcategoryAZUMI_External74, CGSubcategoryAZUMI_External75,
            CGSubcategoryAZUMI_External76, CGSubcategoryAZUMI_External77, CGSubcategoryAZUMI_External78, CGSubcategoryAZUMI_External79,
            CGSubcategoryAZUMI_External80, CGSubcategoryAZUMI_External81, CGSubcategoryAZUMI_External82, CGSubcategoryAZUMI_External83,
            CGSubcategoryAZUMI_External84, CGSubcategoryAZUMI_External85, CGSubcategoryAZUMI_External86, CGSubcategoryAZUMI_External87,
            CGSubcategoryAZUMI_External88, CGSubcategoryAZUMI_External89, CGSubcategoryAZUMI_External90, CGSubcategoryAZUMI_External91,
            CGSubcategoryAZUMI_External92, CGSubcategoryAZUMI_External93, CGSubcategoryAZUMI_External94, CGSubcategoryAZUMI_External95,
            CGSubcategoryAZUMI_External96, CGSubcategoryAZUMI_External97, CGSubcategoryAZUMI_External98
        )
    }
}
