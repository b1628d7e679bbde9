/*
 * Describes the expanded background category, with value 200 and one subcategory. Unlike the fan
 * light, firework light and curtain categories, its subcategory extends CGSubcategory directly
 * rather than CGSubcategoryNormal, and it declares no imageCount. Both objects follow the same
 * Parcel scheme: write int 1, then read and drop it, and return the singleton.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

// Expanded - Background
object CGCategoryExpandedBackground : CGCategoryExpanded(), Parcelable {
    /**
     * 200 is well above the 6, 7 and 14 used by the fan light, firework light and curtain
     * categories.
     */
    override val value = 200

    /**
     * The trailing comma is allowed in Kotlin argument lists; the list still holds a single
     * subcategory, at index 0 with value 0.
     */
    override val subcategoryList: List<CGSubcategory> get() = listOf(
        CGSubcategoryBasic,
    )

    object CGSubcategoryBasic : CGSubcategory(), Parcelable {
        override val value = 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<CGSubcategoryBasic> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryBasic {
                // Reading the int keeps the parcel position in step with what writeToParcel wrote.
                parcel.readInt()
                return CGSubcategoryBasic
            }

            override fun newArray(size: Int): Array<CGSubcategoryBasic?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryBasic> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<CGCategoryExpandedBackground> {
        override fun createFromParcel(parcel: Parcel): CGCategoryExpandedBackground {
            parcel.readInt()
            return CGCategoryExpandedBackground
        }

        override fun newArray(size: Int): Array<CGCategoryExpandedBackground?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryExpandedBackground> = Creator()
}
