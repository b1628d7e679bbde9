/*
 * Defines one category singleton, numbered 302, and seven subcategory singletons, each declaring 3
 * screens and GIF files. The subcategories carry values 0 through 6, in the same order as
 * subcategoryList. Every object implements Parcelable the same way. writeToParcel puts a single
 * int into the parcel, and the matching Creator reads exactly one int back, ignores it and returns
 * the existing singleton, so unparceling never creates a new instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

//----------------------------------------------------------------------------------------------------------------------------------------- exp -- category
object CGCategoryExpandedCurtainHorizontalTripleGIF: CGCategoryExpandedCurtainLight() {
    /**
     * Numeric identifier of this category, separate from the 0–6 values used by its subcategories.
     */
    override val value: Int = 302
    /**
     * Being a getter, this builds a fresh list on every read. The order puts each subcategory at
     * the index equal to its value; for example, CGSubcategoryHoliday is element 3 and has value
     * 3. Keep index and value in step when adding or reordering entries.
     */
    override val subcategoryList: List<CGSubcategory> get() = listOf(CGSubcategoryEmoji, CGSubcategoryAnimal, CGSubcategoryFlag, CGSubcategoryHoliday, CGSubcategoryChristmas, CGSubcategoryNaturally, CGSubcategoryOther)
    /**
     * Returns 0 because the parcel carries only a plain int and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The written int holds no state, since the object is a singleton. createFromParcel must still
     * read exactly this one int so that the parcel position stays aligned for any data written
     * after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryExpandedCurtainHorizontalTripleGIF> = Creator()

    class Creator : Parcelable.Creator<CGCategoryExpandedCurtainHorizontalTripleGIF> {
        // Consumes the int from writeToParcel and returns the singleton itself, so identity checks
        // against this category still hold after a parcel round trip.
        override fun createFromParcel(parcel: Parcel): CGCategoryExpandedCurtainHorizontalTripleGIF {
            parcel.readInt()
            return CGCategoryExpandedCurtainHorizontalTripleGIF
        }
        // Returns an all-null array of the requested size, as Parcelable.Creator expects; a size
        // of 0 gives an empty array.
        override fun newArray(size: Int): Array<CGCategoryExpandedCurtainHorizontalTripleGIF?> {
            return arrayOfNulls(size)
        }
    }


    //---------------------------------------------------------------------------------------------------------------------------------------- exp -- subcategory
    object CGSubcategoryEmoji: CGSubcategoryExpandedCurtainLight() {
        /**
         * Value 0 matches this subcategory's index in subcategoryList.
         */
        override val value: Int = 0
        /**
         * Every subcategory in this file declares the same 3 screens and gif file type; only value
         * differs.
         */
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.gif

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same one-int scheme as the category above, and the matching Creator below reads
         * that int back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryEmoji> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji {
                // The read int is discarded; returning the object itself keeps CGSubcategoryEmoji
                // a single instance across parcel round trips.
                parcel.readInt()
                return CGSubcategoryEmoji
            }

            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Value 1, matching its position in subcategoryList.
     */
    object CGSubcategoryAnimal: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.gif
        override val value: Int = 1

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryAnimal> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryAnimal> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryAnimal {
                parcel.readInt()
                return CGSubcategoryAnimal
            }

            override fun newArray(size: Int): Array<CGSubcategoryAnimal?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Value 2, matching its position in subcategoryList.
     */
    object CGSubcategoryFlag: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.gif
        override val value: Int = 2

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryFlag> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryFlag> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryFlag {
                parcel.readInt()
                return CGSubcategoryFlag
            }
            override fun newArray(size: Int): Array<CGSubcategoryFlag?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Value 3, matching its position in subcategoryList.
     */
    object CGSubcategoryHoliday: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.gif
        override val value: Int = 3

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryHoliday> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryHoliday> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryHoliday {
                parcel.readInt()
                return CGSubcategoryHoliday
            }
            override fun newArray(size: Int): Array<CGSubcategoryHoliday?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Value 4, matching its position in subcategoryList.
     */
    object CGSubcategoryChristmas: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.gif
        override val value: Int = 4

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryChristmas> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryChristmas> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryChristmas {
                parcel.readInt()
                return CGSubcategoryChristmas
            }
            override fun newArray(size: Int): Array<CGSubcategoryChristmas?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Value 5, matching its position in subcategoryList.
     */
    object CGSubcategoryNaturally: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.gif
        override val value: Int = 5

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryNaturally> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryNaturally> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryNaturally {
                parcel.readInt()
                return CGSubcategoryNaturally
            }
            override fun newArray(size: Int): Array<CGSubcategoryNaturally?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Value 6, the last entry of subcategoryList. A new subcategory appended to that list would
     * take value 7 to keep index and value equal.
     */
    object CGSubcategoryOther: CGSubcategoryExpandedCurtainLight() {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.gif
        override val value: Int = 6

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the same one-int marker as every other object here. If a field is ever
            // parceled, the Creator below must read it in the same order.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryOther> = Creator()

        class Creator : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther {
                // Reads back the single int written above so the parcel position stays aligned,
                // then returns the singleton.
                parcel.readInt()
                return CGSubcategoryOther
            }
            // As with the other creators, this returns nulls only; Parcel fills the slots when
            // reading typed arrays.
            override fun newArray(size: Int): Array<CGSubcategoryOther?> {
                return arrayOfNulls(size)
            }
        }
    }
}
