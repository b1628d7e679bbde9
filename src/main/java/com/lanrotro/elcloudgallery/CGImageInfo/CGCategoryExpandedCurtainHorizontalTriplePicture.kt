/*
 * Declares one category singleton with value 312 and seven nested subcategory singletons, each
 * reporting a screenCount of 3 and PNG files. The category's subcategoryList returns the seven
 * nested objects in value order 0 through 6. Every object parcels itself by writing a single int
 * marker. Its CREATOR reads that int back and returns the existing singleton, so the same instance
 * comes out of a Parcel as went in and no new state is rebuilt.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * A Kotlin object, so there is exactly one instance, and equality checks against it can rely on
 * reference identity.
 */
object CGCategoryExpandedCurtainHorizontalTriplePicture : CGCategoryExpandedCurtainLight() {

    /**
     * Numeric identifier for this category; the nested subcategories use their own separate 0 to 6
     * range.
     */
    override val value: Int = 312

    /**
     * A custom getter, so each read builds a new list; the order here matches the subcategories'
     * value fields 0 to 6.
     */
    override val subcategoryList: List<CGSubcategory>
        get() = listOf(
            CGSubcategoryEmoji,
            CGSubcategoryAnimal,
            CGSubcategoryFlag,
            CGSubcategoryHoliday,
            CGSubcategoryChristmas,
            CGSubcategoryNaturally,
            CGSubcategoryOther
        )

    /**
     * Writes only a marker int because the singleton carries no per-instance state; the matching
     * CREATOR below must consume exactly this one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Subcategory with value 0; like its siblings it lists three screens of PNG files.
     */
    object CGSubcategoryEmoji : CGSubcategoryExpandedCurtainLight() {
        override val value: Int = 0

        override val screenCount: Int = 3

        override val fileType: CGFileType = CGFileType.png

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * JvmField exposes CREATOR as a static field on the object class, where the Android
         * Parcelable machinery looks it up by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryEmoji> = object : Parcelable.Creator<CGSubcategoryEmoji> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryEmoji {
                // The marker is read and discarded only to advance the parcel past what
                // writeToParcel wrote, keeping any following fields aligned.
                parcel.readInt()
                // Returns the existing singleton instead of a new instance, so identity survives
                // unparcelling.
                return CGSubcategoryEmoji
            }

            override fun newArray(size: Int): Array<CGSubcategoryEmoji?> {
                // Arrays are created empty, with null slots, for the framework to fill.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Value 1; same parcel layout as the others, a single int marker.
     */
    object CGSubcategoryAnimal : CGSubcategoryExpandedCurtainLight() {
        override val value: Int = 1

        override val screenCount: Int = 3

        override val fileType: CGFileType = CGFileType.png

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryAnimal> = object : Parcelable.Creator<CGSubcategoryAnimal> {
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
     * Value 2.
     */
    object CGSubcategoryFlag : CGSubcategoryExpandedCurtainLight() {
        override val value: Int = 2

        override val screenCount: Int = 3

        override val fileType: CGFileType = CGFileType.png

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryFlag> = object : Parcelable.Creator<CGSubcategoryFlag> {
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
     * Value 3.
     */
    object CGSubcategoryHoliday : CGSubcategoryExpandedCurtainLight() {
        override val value: Int = 3

        override val screenCount: Int = 3

        override val fileType: CGFileType = CGFileType.png

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryHoliday> = object : Parcelable.Creator<CGSubcategoryHoliday> {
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
     * Value 4.
     */
    object CGSubcategoryChristmas : CGSubcategoryExpandedCurtainLight() {
        override val value: Int = 4

        override val screenCount: Int = 3

        override val fileType: CGFileType = CGFileType.png

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryChristmas> = object : Parcelable.Creator<CGSubcategoryChristmas> {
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
     * Value 5.
     */
    object CGSubcategoryNaturally : CGSubcategoryExpandedCurtainLight() {
        override val value: Int = 5

        override val screenCount: Int = 3

        override val fileType: CGFileType = CGFileType.png

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryNaturally> = object : Parcelable.Creator<CGSubcategoryNaturally> {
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
     * Value 6, the last entry in subcategoryList.
     */
    object CGSubcategoryOther : CGSubcategoryExpandedCurtainLight() {
        override val value: Int = 6

        override val screenCount: Int = 3

        override val fileType: CGFileType = CGFileType.png

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryOther> = object : Parcelable.Creator<CGSubcategoryOther> {
            override fun createFromParcel(parcel: Parcel): CGSubcategoryOther {
                // Skipping this read would leave the parcel position one int behind for whatever
                // follows.
                parcel.readInt()
                return CGSubcategoryOther
            }

            override fun newArray(size: Int): Array<CGSubcategoryOther?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Category-level CREATOR, paired with the category's own writeToParcel above; it is declared
     * as a JvmField for the same static lookup.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryExpandedCurtainHorizontalTriplePicture> =
        object : Parcelable.Creator<CGCategoryExpandedCurtainHorizontalTriplePicture> {
            override fun createFromParcel(parcel: Parcel): CGCategoryExpandedCurtainHorizontalTriplePicture {
                // Consumes the marker int written by the category's writeToParcel.
                parcel.readInt()
                // Hands back the single category instance, so comparisons after unparcelling still
                // match.
                return CGCategoryExpandedCurtainHorizontalTriplePicture
            }

            override fun newArray(size: Int): Array<CGCategoryExpandedCurtainHorizontalTriplePicture?> {
                return arrayOfNulls(size)
            }
        }
}
