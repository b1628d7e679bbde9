/*
 * Gives every subtype of this sealed category one subcategory list: each read of subcategoryList
 * builds a list of the ELKFIREG_External subcategory entries numbered 0 through 98 in order, 99
 * items in all. The class adds nothing else to CGCategoryExpanded, so a subtype gets these same
 * entries unless it overrides the property.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

/**
 * Sealed, so its direct subclasses have to be declared in this package and module, and it cannot
 * be instantiated on its own, only through those subclasses.
 */
sealed class CGCategoryELKFIREG_External : CGCategoryExpanded() {
    /**
     * This is a getter with a body, not an initialiser, so listOf runs again and builds a new list
     * on every access; a caller that reads it many times may keep the result in a local.
     */
    override val subcategoryList: List<CGSubcategory> get() {
        // Each entry's place matches its numeric suffix, so index 5 holds External5 and index 98
        // holds External98. The list is never empty, and its order is the order callers see when
        // they iterate it.
        return listOf(CGSubcategoryELKFIREG_External0, CGSubcategoryELKFIREG_External1, CGSubcategoryELKFIREG_External2,
             CGSubcategoryELKFIREG_External3, CGSubcategoryELKFIREG_External4, CGSubcategoryELKFIREG_External5, CGSubcategoryELKFIREG_External6, CGSubcategoryELKFIREG_External7,
             CGSubcategoryELKFIREG_External8, CGSubcategoryELKFIREG_External9, CGSubcategoryELKFIREG_External10, CGSubcategoryELKFIREG_External11,
             CGSubcategoryELKFIREG_External12, CGSubcategoryELKFIREG_External13, CGSubcategoryELKFIREG_External14, CGSubcategoryELKFIREG_External15,
             CGSubcategoryELKFIREG_External16, CGSubcategoryELKFIREG_External17, CGSubcategoryELKFIREG_External18, CGSubcategoryELKFIREG_External19,
             CGSubcategoryELKFIREG_External20, CGSubcategoryELKFIREG_External21, CGSubcategoryELKFIREG_External22, CGSubcategoryELKFIREG_External23,
             CGSubcategoryELKFIREG_External24, CGSubcategoryELKFIREG_External25, CGSubcategoryELKFIREG_External26, CGSubcategoryELKFIREG_External27,
             CGSubcategoryELKFIREG_External28, CGSubcategoryELKFIREG_External29, CGSubcategoryELKFIREG_External30, CGSubcategoryELKFIREG_External31,
             CGSubcategoryELKFIREG_External32, CGSubcategoryELKFIREG_External33, CGSubcategoryELKFIREG_External34, CGSubcategoryELKFIREG_External35,
             CGSubcategoryELKFIREG_External36, CGSubcategoryELKFIREG_External37, CGSubcategoryELKFIREG_External38, CGSubcategoryELKFIREG_External39,
             CGSubcategoryELKFIREG_External40, CGSubcategoryELKFIREG_External41, CGSubcategoryELKFIREG_External42, CGSubcategoryELKFIREG_External43,
             CGSubcategoryELKFIREG_External44, CGSubcategoryELKFIREG_External45, CGSubcategoryELKFIREG_External46, CGSubcategoryELKFIREG_External47,
             CGSubcategoryELKFIREG_External48, CGSubcategoryELKFIREG_External49, CGSubcategoryELKFIREG_External50, CGSubcategoryELKFIREG_External51,
             CGSubcategoryELKFIREG_External52, CGSubcategoryELKFIREG_External53, CGSubcategoryELKFIREG_External54, CGSubcategoryELKFIREG_External55,
             CGSubcategoryELKFIREG_External56, CGSubcategoryELKFIREG_External57, CGSubcategoryELKFIREG_External58, CGSubcategoryELKFIREG_External59,
             CGSubcategoryELKFIREG_External60, CGSubcategoryELKFIREG_External61, CGSubcategoryELKFIREG_External62, CGSubcategoryELKFIREG_External63,
             CGSubcategoryELKFIREG_External64, CGSubcategoryELKFIREG_External65, CGSubcategoryELKFIREG_External66, CGSubcategoryELKFIREG_External67,
             CGSubcategoryELKFIREG_External68, CGSubcategoryELKFIREG_External69, CGSubcategoryELKFIREG_External70, CGSubcategoryELKFIREG_External71,
             CGSubcategoryELKFIREG_External72, CGSubcategoryELKFIREG_External73, CGSubcategoryELKFIREG_External74, CGSubcategoryELKFIREG_External75,
             CGSubcategoryELKFIREG_External76, CGSubcategoryELKFIREG_External77, CGSubcategoryELKFIREG_External78, CGSubcategoryELKFIREG_External79,
             CGSubcategoryELKFIREG_External80, CGSubcategoryELKFIREG_External81, CGSubcategoryELKFIREG_External82, CGSubcategoryELKFIREG_External83,
             CGSubcategoryELKFIREG_External84, CGSubcategoryELKFIREG_External85, CGSubcategoryELKFIREG_External86, CGSubcategoryELKFIREG_External87,
             CGSubcategoryELKFIREG_External88, CGSubcategoryELKFIREG_External89, CGSubcategoryELKFIREG_External90, CGSubcategoryELKFIREG_External91,
             CGSubcategoryELKFIREG_External92, CGSubcategoryELKFIREG_External93, CGSubcategoryELKFIREG_External94, CGSubcategoryELKFIREG_External95,
             CGSubcategoryELKFIREG_External96, CGSubcategoryELKFIREG_External97, CGSubcategoryELKFIREG_External98)
    }
}
