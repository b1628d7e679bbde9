/*
 * Defines a singleton category whose value is 304 and which has seven nested singleton
 * subcategories. Each subcategory reports a fixed screen count of 3 and the GIF file type.
 * subcategoryList builds a list of those subcategories ordered by their values 0 through 6. Every
 * object writes one int to a Parcel, and its CREATOR reads that int back and returns the existing
 * singleton. Unparcelling therefore never creates a second instance, so identity comparisons still
 * hold after a round trip.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryExpandedCurtainVerticalTripleGIF : CGCategoryExpandedCurtainLight() {
    /**
     * The getter returns a constant, so every read of this category's number gives 304.
     */
    override val value get() = 304

    override val subcategoryList: List<CGSubcategory> get() {
        // List(7) calls the lambda with indices 0 to 6, and each index maps to the subcategory
        // whose value equals it. For example, index 3 yields CGSubcategoryHoliday, whose value is
        // 3. The else branch is only there because a when expression on an Int must be exhaustive.
        // It would only run if the size grew past 7, and those extra entries would repeat
        // CGSubcategoryEmoji.
        val subcategoryList = List(7, { x ->
            when (x) {
                0 -> CGSubcategoryEmoji
                1 -> CGSubcategoryAnimal
                2 -> CGSubcategoryFlag
                3 -> CGSubcategoryHoliday
                4 -> CGSubcategoryChristmas
                5 -> CGSubcategoryNaturally
                6 -> CGSubcategoryOther
                else -> CGSubcategoryEmoji
            }
        })
        // The getter rebuilds the list on every access, so two reads return equal lists but not
        // the same object.
        return (subcategoryList)
    }

    override fun describeContents() = 0
    /**
     * The written 1 carries no data. It only gives createFromParcel a matching int to consume,
     * which keeps the Parcel's read position aligned with what was written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    @JvmField
    val CREATOR = object: Parcelable.Creator<CGCategoryExpandedCurtainVerticalTripleGIF> {
        override fun createFromParcel(parcel: Parcel): CGCategoryExpandedCurtainVerticalTripleGIF {
            // The value is discarded. The read still has to happen so that later reads from the
            // same Parcel start at the right position.
            parcel.readInt()
            return (CGCategoryExpandedCurtainVerticalTripleGIF)
        }
        // Returns a null-filled array of the requested size, as the Parcelable.Creator contract
        // expects for typed arrays.
        override fun newArray(size: Int) = arrayOfNulls<CGCategoryExpandedCurtainVerticalTripleGIF>(size)
    }

    /**
     * Has value 0. The seven nested objects differ only in value, and all share screenCount 3, the
     * GIF type and the one-int parcel scheme.
     */
    object CGSubcategoryEmoji: CGSubcategoryExpandedCurtainLight() {
        override val value get() = 0
        override val screenCount get() = 3
        override val fileType get() = CGFileType.gif
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR = object: Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji {
                parcel.readInt()
                return (CGSubcategoryEmoji)
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryEmoji>(size)
        }
    }
    /**
     * Has value 1, which is its index in subcategoryList.
     */
    object CGSubcategoryAnimal: CGSubcategoryExpandedCurtainLight() {
        override val value get() = 1
        override val screenCount get() = 3
        override val fileType get() = CGFileType.gif
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR = object: Parcelable.Creator<CGSubcategoryAnimal> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryAnimal {
                parcel.readInt()
                return (CGSubcategoryAnimal)
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryAnimal>(size)
        }
    }
    object CGSubcategoryFlag: CGSubcategoryExpandedCurtainLight() {
        override val value get() = 2
        override val screenCount get() = 3
        override val fileType get() = CGFileType.gif
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR = object: Parcelable.Creator<CGSubcategoryFlag> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryFlag {
                parcel.readInt()
                return (CGSubcategoryFlag)
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryFlag>(size)
        }
    }
    /**
     * Has value 3. Changing any subcategory value here means also updating the index mapping in
     * subcategoryList, or index and value will no longer match.
     */
    object CGSubcategoryHoliday: CGSubcategoryExpandedCurtainLight() {
        override val value get() = 3
        override val screenCount get() = 3
        override val fileType get() = CGFileType.gif
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR = object: Parcelable.Creator<CGSubcategoryHoliday> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryHoliday {
                parcel.readInt()
                return (CGSubcategoryHoliday)
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryHoliday>(size)
        }
    }
    object CGSubcategoryChristmas: CGSubcategoryExpandedCurtainLight() {
        override val value get() = 4
        override val screenCount get() = 3
        override val fileType get() = CGFileType.gif
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR = object: Parcelable.Creator<CGSubcategoryChristmas> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryChristmas {
                parcel.readInt()
                return (CGSubcategoryChristmas)
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryChristmas>(size)
        }
    }
    object CGSubcategoryNaturally: CGSubcategoryExpandedCurtainLight() {
        override val value get() = 5
        override val screenCount get() = 3
        override val fileType get() = CGFileType.gif
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR = object: Parcelable.Creator<CGSubcategoryNaturally> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryNaturally {
                parcel.readInt()
                return (CGSubcategoryNaturally)
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryNaturally>(size)
        }
    }
    /**
     * Has value 6, the highest index that List(7) produces in subcategoryList.
     */
    object CGSubcategoryOther: CGSubcategoryExpandedCurtainLight() {
        override val value get() = 6
        override val screenCount get() = 3
        override val fileType get() = CGFileType.gif
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR = object: Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther {
                parcel.readInt()
                // Returns the singleton instead of constructing a new object, so identity with
                // CGSubcategoryOther is preserved.
                return (CGSubcategoryOther)
            }
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryOther>(size)
        }
    }

}
