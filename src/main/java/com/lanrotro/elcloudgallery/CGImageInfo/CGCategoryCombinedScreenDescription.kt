/*
 * Describes the category numbered 3 as a singleton with two subcategory singletons, both with
 * images only under the dark theme: 1 for value 0 and 3 for value 1. subcategoryList returns them
 * in value order. Parcelling writes one marker int per object, and each CREATOR consumes it and
 * returns the same singleton, so no per-instance data is ever stored.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryCombinedScreenDescription: CGCategory() {
    object CGSubcategoryFunctionDescription: CGSubcategoryNormal() {
        override val value: Int = 0
        override fun imageCount(theme: CGTheme): Int {
            // Returns 1 for CGTheme.dark; any other theme gives 0.
            return if (theme == CGTheme.dark) 1 else 0
        }

        override fun describeContents(): Int {
            return 0
        }

        // Singleton marker; the creator always hands back the object itself
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A single int keeps writing symmetric with the one readInt in createFromParcel.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryFunctionDescription> = object : Parcelable.Creator<CGSubcategoryFunctionDescription> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryFunctionDescription {
                parcel.readInt()
                return CGSubcategoryFunctionDescription
            }

            override fun newArray(size: Int): Array<CGSubcategoryFunctionDescription?> {
                return arrayOfNulls(size)
            }
        }
    }

    object CGSubcategoryCombinedScreenMode: CGSubcategoryNormal() {
        override val value: Int = 1
        override fun imageCount(theme: CGTheme): Int {
            // Three dark-theme images, so this category totals 4 under dark and 0 under any other
            // theme.
            return if (theme == CGTheme.dark) 3 else 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryCombinedScreenMode> = object : Parcelable.Creator<CGSubcategoryCombinedScreenMode> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryCombinedScreenMode {
                // The marker's value is not checked; it is read only to advance the parcel.
                parcel.readInt()
                return CGSubcategoryCombinedScreenMode
            }

            override fun newArray(size: Int): Array<CGSubcategoryCombinedScreenMode?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val value: Int = 3
    /**
     * A new list on each access, with each subcategory's index equal to its value.
     */
    override val subcategoryList: List<CGSubcategory>
        get() = listOf(CGSubcategoryFunctionDescription, CGSubcategoryCombinedScreenMode)

    override fun describeContents(): Int {
        return 0
    }

    // Singleton marker; the creator always hands back the object itself
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // One int, read back exactly once by the creator below.
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryCombinedScreenDescription> = object : Parcelable.Creator<CGCategoryCombinedScreenDescription> {
        override fun createFromParcel(parcel: Parcel): CGCategoryCombinedScreenDescription {
            parcel.readInt()
            return CGCategoryCombinedScreenDescription
        }

        override fun newArray(size: Int): Array<CGCategoryCombinedScreenDescription?> {
            // All-null array of the given size, as Parcelable.Creator requires.
            return arrayOfNulls(size)
        }
    }
}
