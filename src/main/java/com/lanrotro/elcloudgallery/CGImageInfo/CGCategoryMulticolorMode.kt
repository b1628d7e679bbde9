/*
 * Describes the simplest gallery category: one basic subcategory with images only under the dark
 * theme. Both the category and its subcategory are singletons that parcel as one int marker and
 * unparcel back to themselves, so no copies are ever created.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryMulticolorMode : CGCategory() {
    object CGSubcategoryBasic : CGSubcategoryNormal() {
        override val value: Int = 0

        /**
         * 22 images for CGTheme.dark; any other theme returns 0.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 22 else 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // One int marker with no meaning, kept so that the creator has something to consume.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryBasic> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryBasic> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryBasic {
                parcel.readInt()
                return CGSubcategoryBasic
            }

            override fun newArray(size: Int): Array<CGSubcategoryBasic?> = arrayOfNulls(size)
        }
    }

    /**
     * Category value 0, the lowest among the categories defined alongside this one.
     */
    override val value: Int = 0
    override val subcategoryList: List<CGSubcategory>
        get() = listOf(CGSubcategoryBasic)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryMulticolorMode> = Creator()

    class Creator : Parcelable.Creator<CGCategoryMulticolorMode> {
        override fun createFromParcel(parcel: Parcel): CGCategoryMulticolorMode {
            // Reads past the marker, then returns the existing object rather than a new instance.
            parcel.readInt()
            return CGCategoryMulticolorMode
        }

        override fun newArray(size: Int): Array<CGCategoryMulticolorMode?> = arrayOfNulls(size)
    }
}
