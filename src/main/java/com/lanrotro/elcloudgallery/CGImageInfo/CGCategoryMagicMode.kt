/*
 * Describes a gallery category made of nine subcategories, each giving a fixed image count under
 * the dark theme and zero under any other theme. subcategoryList exposes them in order of their
 * value fields, 0 through 8. Every category and subcategory object is a Kotlin singleton that
 * parcels itself as a single int marker. Its creator consumes that int and hands back the same
 * object, so unparceling never creates a second instance and reference equality keeps working.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryMagicMode : CGCategory() {
    /**
     * Subcategory value 0, the first entry in subcategoryList.
     */
    object CGSubcategoryBasic : CGSubcategoryNormal() {
        override val value: Int = 0

        /**
         * The largest count in this category: 47 images under CGTheme.dark and 0 otherwise.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 47 else 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The written int carries no state, because the object has none. It exists so that
            // createFromParcel has exactly one int to consume.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryBasic> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryBasic> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryBasic {
                // Consumes the marker so that later reads from the same parcel stay aligned; the
                // singleton is returned whatever the int holds.
                parcel.readInt()
                return CGSubcategoryBasic
            }

            // Entries stay null; arrays are filled by the caller, not by this creator.
            override fun newArray(size: Int): Array<CGSubcategoryBasic?> = arrayOfNulls(size)
        }
    }

    object CGSubcategoryOpeningAndClosing : CGSubcategoryNormal() {
        override val value: Int = 1

        /**
         * Same count as CGSubcategoryTransition: 20 images in dark theme, 0 otherwise.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 20 else 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryOpeningAndClosing> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryOpeningAndClosing> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOpeningAndClosing {
                parcel.readInt()
                return CGSubcategoryOpeningAndClosing
            }

            override fun newArray(size: Int): Array<CGSubcategoryOpeningAndClosing?> = arrayOfNulls(size)
        }
    }

    object CGSubcategoryTransition : CGSubcategoryNormal() {
        override val value: Int = 2

        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 20 else 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryTransition> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryTransition> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryTransition {
                parcel.readInt()
                return CGSubcategoryTransition
            }

            override fun newArray(size: Int): Array<CGSubcategoryTransition?> = arrayOfNulls(size)
        }
    }

    object CGSubcategoryRunningWater : CGSubcategoryNormal() {
        override val value: Int = 3

        /**
         * 18 images under CGTheme.dark and none for any other theme.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 18 else 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryRunningWater> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryRunningWater> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryRunningWater {
                parcel.readInt()
                return CGSubcategoryRunningWater
            }

            override fun newArray(size: Int): Array<CGSubcategoryRunningWater?> = arrayOfNulls(size)
        }
    }

    object CGSubcategoryFlow : CGSubcategoryNormal() {
        override val value: Int = 4

        /**
         * 24 images under CGTheme.dark and none for any other theme.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 24 else 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryFlow> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryFlow> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryFlow {
                parcel.readInt()
                return CGSubcategoryFlow
            }

            override fun newArray(size: Int): Array<CGSubcategoryFlow?> = arrayOfNulls(size)
        }
    }

    object CGSubcategoryStreaking : CGSubcategoryNormal() {
        override val value: Int = 5

        /**
         * The smallest count in this category: 16 images in dark theme, 0 otherwise.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 16 else 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryStreaking> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryStreaking> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryStreaking {
                parcel.readInt()
                return CGSubcategoryStreaking
            }

            override fun newArray(size: Int): Array<CGSubcategoryStreaking?> = arrayOfNulls(size)
        }
    }

    object CGSubcategoryDeadAhead : CGSubcategoryNormal() {
        override val value: Int = 6

        /**
         * Matches CGSubcategoryBackRunning at 34 images in dark theme.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 34 else 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryDeadAhead> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryDeadAhead> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryDeadAhead {
                parcel.readInt()
                return CGSubcategoryDeadAhead
            }

            override fun newArray(size: Int): Array<CGSubcategoryDeadAhead?> = arrayOfNulls(size)
        }
    }

    object CGSubcategoryBackRunning : CGSubcategoryNormal() {
        override val value: Int = 7

        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 34 else 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryBackRunning> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryBackRunning> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryBackRunning {
                parcel.readInt()
                return CGSubcategoryBackRunning
            }

            override fun newArray(size: Int): Array<CGSubcategoryBackRunning?> = arrayOfNulls(size)
        }
    }

    /**
     * Value 8, the last position in subcategoryList.
     */
    object CGSubcategoryOther : CGSubcategoryNormal() {
        override val value: Int = 8

        /**
         * 21 images in dark theme. Summing the nine dark counts in list order gives
         * 47+20+20+18+24+16+34+34+21 = 234; the sum for any other theme is 0.
         */
        override fun imageCount(theme: CGTheme): Int = if (theme == CGTheme.dark) 21 else 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryOther> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther {
                parcel.readInt()
                return CGSubcategoryOther
            }

            override fun newArray(size: Int): Array<CGSubcategoryOther?> = arrayOfNulls(size)
        }
    }

    /**
     * Category value 1, between the multicolor category's 0 and the firework category's 2.
     */
    override val value: Int = 1
    /**
     * A getter, so a new list is built on every access. The list order matches each subcategory's
     * value, 0 through 8, so the value of an entry equals its index.
     */
    override val subcategoryList: List<CGSubcategory>
        get() = listOf(CGSubcategoryBasic, CGSubcategoryOpeningAndClosing,
            CGSubcategoryTransition, CGSubcategoryRunningWater, CGSubcategoryFlow, CGSubcategoryStreaking,
            CGSubcategoryDeadAhead, CGSubcategoryBackRunning, CGSubcategoryOther)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one int that the matching createFromParcel must read back; changing either side
        // alone would misalign the parcel.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryMagicMode> = Creator()

    class Creator : Parcelable.Creator<CGCategoryMagicMode> {
        override fun createFromParcel(parcel: Parcel): CGCategoryMagicMode {
            // Discards the marker int and returns the singleton, so a parceled category comes back
            // as the identical object.
            parcel.readInt()
            return CGCategoryMagicMode
        }

        override fun newArray(size: Int): Array<CGCategoryMagicMode?> = arrayOfNulls(size)
    }
}
