/*
 * Gives every AZUMI category object one sealed parent that supplies the subcategory list. Each
 * concrete object shown adds only its own numeric value and its Parcelable handling. None of them
 * overrides the list, so they all expose the same subcategories.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

/**
 * Being sealed, it can be subclassed only within the same module and package, where the singleton
 * objects CGCategoryAZUMI0, 1, 10 and so on live.
 */
sealed class CGCategoryAZUMI : CGCategory()
{
    /**
     * Declared with a getter rather than an initializer, so no instance stores the list and each
     * access builds a fresh one; code that reads it often pays that allocation each time.
     */
    override val subcategoryList: List<CGSubcategory> get()
    {
        // The list holds 99 entries, AZUMI0 through AZUMI98, in ascending order, so an entry's
        // position equals its suffix; inserting or reordering entries shifts every later position.
        return listOf(
        CGSubcategoryAZUMI0, CGSubcategoryAZUMI1, CGSubcategoryAZUMI2, CGSubcategoryAZUMI3, CGSubcategoryAZUMI4,
        CGSubcategoryAZUMI5, CGSubcategoryAZUMI6, CGSubcategoryAZUMI7, CGSubcategoryAZUMI8, CGSubcategoryAZUMI9,

        CGSubcategoryAZUMI10, CGSubcategoryAZUMI11, CGSubcategoryAZUMI12,  CGSubcategoryAZUMI13, CGSubcategoryAZUMI14,
        CGSubcategoryAZUMI15, CGSubcategoryAZUMI16,  CGSubcategoryAZUMI17, CGSubcategoryAZUMI18, CGSubcategoryAZUMI19,

        CGSubcategoryAZUMI20, CGSubcategoryAZUMI21, CGSubcategoryAZUMI22, CGSubcategoryAZUMI23, CGSubcategoryAZUMI24,
        CGSubcategoryAZUMI25, CGSubcategoryAZUMI26, CGSubcategoryAZUMI27, CGSubcategoryAZUMI28, CGSubcategoryAZUMI29,

        CGSubcategoryAZUMI30, CGSubcategoryAZUMI31, CGSubcategoryAZUMI32, CGSubcategoryAZUMI33, CGSubcategoryAZUMI34,
        CGSubcategoryAZUMI35, CGSubcategoryAZUMI36, CGSubcategoryAZUMI37, CGSubcategoryAZUMI38, CGSubcategoryAZUMI39,

        CGSubcategoryAZUMI40, CGSubcategoryAZUMI41, CGSubcategoryAZUMI42, CGSubcategoryAZUMI43, CGSubcategoryAZUMI44,
        CGSubcategoryAZUMI45, CGSubcategoryAZUMI46, CGSubcategoryAZUMI47, CGSubcategoryAZUMI48, CGSubcategoryAZUMI49,

        CGSubcategoryAZUMI50, CGSubcategoryAZUMI51, CGSubcategoryAZUMI52, CGSubcategoryAZUMI53, CGSubcategoryAZUMI54,
        CGSubcategoryAZUMI55, CGSubcategoryAZUMI56, CGSubcategoryAZUMI57, CGSubcategoryAZUMI58, CGSubcategoryAZUMI59,
  
        CGSubcategoryAZUMI60, CGSubcategoryAZUMI61, CGSubcategoryAZUMI62, CGSubcategoryAZUMI63, CGSubcategoryAZUMI64,
        CGSubcategoryAZUMI65, CGSubcategoryAZUMI66, CGSubcategoryAZUMI67, CGSubcategoryAZUMI68, CGSubcategoryAZUMI69,

        CGSubcategoryAZUMI70, CGSubcategoryAZUMI71, CGSubcategoryAZUMI72, CGSubcategoryAZUMI73, CGSubcategoryAZUMI74,
        CGSubcategoryAZUMI75, CGSubcategoryAZUMI76, CGSubcategoryAZUMI77, CGSubcategoryAZUMI78, CGSubcategoryAZUMI79,

        CGSubcategoryAZUMI80, CGSubcategoryAZUMI81, CGSubcategoryAZUMI82, CGSubcategoryAZUMI83, CGSubcategoryAZUMI84,
        CGSubcategoryAZUMI85, CGSubcategoryAZUMI86, CGSubcategoryAZUMI87, CGSubcategoryAZUMI88, CGSubcategoryAZUMI89,

        CGSubcategoryAZUMI90, CGSubcategoryAZUMI91, CGSubcategoryAZUMI92, CGSubcategoryAZUMI93, CGSubcategoryAZUMI94,
        CGSubcategoryAZUMI95, CGSubcategoryAZUMI96, CGSubcategoryAZUMI97, CGSubcategoryAZUMI98)
    }
}
