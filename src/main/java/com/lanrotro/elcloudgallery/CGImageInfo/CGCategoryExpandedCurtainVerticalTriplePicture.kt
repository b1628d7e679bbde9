/*
 * Defines category 314 and its seven subcategories, each one a singleton object with a fixed
 * numeric value, a screen count of 3 and PNG as file type. Every object here is parceled the same
 * way. writeToParcel emits one int 1, and the matching CREATOR reads that int back, ignores it and
 * returns the existing singleton, so a trip through a Parcel yields the same instance rather than
 * a copy. The category hands out its subcategories through subcategoryList, whose order matches
 * the subcategories' values 0 through 6.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
object CGCategoryExpandedCurtainVerticalTriplePicture : CGCategoryExpandedCurtainLight()
{
    /**
     * Fixed category number. The custom getter returns the constant on each read, so the property
     * has no backing field.
     */
    override val value: Int
        get() = 314

    /**
     * Zero means the parceled form holds no file descriptors, which fits because only an int is
     * ever written.
     */
    override fun describeContents(): Int
    {
        return 0
    }

    /**
     * Writes exactly one int because CREATOR.createFromParcel reads exactly one, which leaves the
     * parcel positioned at whatever follows. The number itself carries no state, since reading
     * restores this singleton whatever the value is.
     */
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeInt(1)
    }

    override val subcategoryList: List<CGSubcategory>
        get()
        {
            // A new list is built on every access. Each entry's index equals its value, for
            // example CGSubcategoryFlag sits at index 2 and has value 2, so reordering here or
            // renumbering a subcategory breaks that match unless both are changed together.
            return listOf(
                CGSubcategoryEmoji, CGSubcategoryAnimal, CGSubcategoryFlag, CGSubcategoryHoliday, CGSubcategoryChristmas, CGSubcategoryNaturally, CGSubcategoryOther
            )
        }

    /**
     * First subcategory, value 0. The six siblings below repeat this shape exactly and differ only
     * in name and value.
     */
    object CGSubcategoryEmoji : CGSubcategoryExpandedCurtainLight()
    {
        override val value: Int
            get() = 0
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.png

        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int)
        {
            out.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryEmoji> = object : Parcelable.Creator<CGSubcategoryEmoji>
        {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Consumes the single int written by writeToParcel so the parcel stays aligned,
                // then returns the singleton instead of building anything from the data.
                readInt()
                CGSubcategoryEmoji
            }

            // The array starts with every slot null, and filling it is left to the caller.
            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryEmoji?>(size)
        }
    }

    /**
     * Value 1, with the same parceling pair as CGSubcategoryEmoji: one int written, one int read
     * and discarded.
     */
    object CGSubcategoryAnimal : CGSubcategoryExpandedCurtainLight()
    {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.png

        override val value: Int
            get() = 1

        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int)
        {
            out.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryAnimal> = object : Parcelable.Creator<CGSubcategoryAnimal>
        {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                CGSubcategoryAnimal
            }

            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryAnimal?>(size)
        }
    }

    object CGSubcategoryFlag : CGSubcategoryExpandedCurtainLight()
    {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.png

        override val value: Int
            get() = 2

        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int)
        {
            out.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryFlag> = object : Parcelable.Creator<CGSubcategoryFlag>
        {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                CGSubcategoryFlag
            }

            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryFlag?>(size)
        }
    }

    object CGSubcategoryHoliday : CGSubcategoryExpandedCurtainLight()
    {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.png

        override val value: Int
            get() = 3

        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int)
        {
            out.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryHoliday> = object : Parcelable.Creator<CGSubcategoryHoliday>
        {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                CGSubcategoryHoliday
            }

            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryHoliday?>(size)
        }
    }

    object CGSubcategoryChristmas : CGSubcategoryExpandedCurtainLight()
    {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.png

        override val value: Int
            get() = 4

        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int)
        {
            out.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryChristmas> = object : Parcelable.Creator<CGSubcategoryChristmas>
        {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                CGSubcategoryChristmas
            }

            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryChristmas?>(size)
        }
    }

    object CGSubcategoryNaturally : CGSubcategoryExpandedCurtainLight()
    {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.png

        override val value: Int
            get() = 5

        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int)
        {
            out.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryNaturally> = object : Parcelable.Creator<CGSubcategoryNaturally>
        {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                CGSubcategoryNaturally
            }

            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryNaturally?>(size)
        }
    }

    object CGSubcategoryOther : CGSubcategoryExpandedCurtainLight()
    {
        override val screenCount: Int = 3
        override val fileType: CGFileType = CGFileType.png

        /**
         * Last value, 6, which matches this object's final position in subcategoryList.
         */
        override val value: Int
            get() = 6

        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int)
        {
            out.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CGSubcategoryOther> = object : Parcelable.Creator<CGSubcategoryOther>
        {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                CGSubcategoryOther
            }

            override fun newArray(size: Int) = arrayOfNulls<CGSubcategoryOther?>(size)
        }
    }

    /**
     * Creator for the category object itself, and it follows the same rule as the nested ones.
     * Restoring always yields CGCategoryExpandedCurtainVerticalTriplePicture.
     */
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<CGCategoryExpandedCurtainVerticalTriplePicture> =
        object : Parcelable.Creator<CGCategoryExpandedCurtainVerticalTriplePicture>
        {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Reads the one int from writeToParcel and ignores its value.
                readInt()
                CGCategoryExpandedCurtainVerticalTriplePicture
            }

            override fun newArray(size: Int) = arrayOfNulls<CGCategoryExpandedCurtainVerticalTriplePicture?>(size)
        }
}
