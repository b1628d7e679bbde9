/*
 * Defines one gallery category singleton with code 313 and seven nested subcategory singletons,
 * each reporting its own code, a screen count of 2 and the png file type. The category's
 * subcategoryList gathers the nested objects in ascending code order. Every object, the category
 * included, implements Parcelable the same way: it writes one int, and on reading it consumes that
 * int and returns the existing singleton, so no new instance is ever created. The int written and
 * the int read must stay paired so that the parcel position stays aligned for whatever comes
 * after.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryExpandedCurtainVerticalDualPicture

    : CGCategoryExpandedCurtainLight()
{
    // Constant category code; the getter returns 313 on every access and keeps no state.
    override val value
        get() = 313

    // A new list is built on each access, ordered by subcategory code from 0 to 6 (Emoji 0, Animal
    // 1, Flag 2, Holiday 3, Christmas 4, Naturally 5, Other 6), while the declarations below run
    // alphabetically.
    override val subcategoryList

        get() =
            listOf(

                CGSubcategoryEmoji,
                CGSubcategoryAnimal,
                CGSubcategoryFlag,
                CGSubcategoryHoliday,
                CGSubcategoryChristmas,
                CGSubcategoryNaturally,
                CGSubcategoryOther,
            )

    // Code 1, so it is second in subcategoryList; like all its siblings it spans 2 screens of png
    // files.
    object CGSubcategoryAnimal

        : CGSubcategoryExpandedCurtainLight()
    {
        override val value
            get() = 1

        override val screenCount
            get() = 2

        override val fileType
            get() = CGFileType.png

        // Returns 0 because nothing written to the parcel is a file descriptor.
        override fun describeContents() : Int

            = 0

        override fun writeToParcel(
            out : Parcel,
            flags : Int,
        )
        {
            // Writes the constant 1 whatever the flags are; the marker does not say which
            // subcategory was written, so the reader must pick the matching CREATOR itself.
            out.writeInt(1)
        }

        // @JvmField exposes CREATOR as a plain static field on the object's class, which is where
        // Android looks for a Parcelable creator.
        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryAnimal>
        {
            override fun createFromParcel(parcel: Parcel) : CGSubcategoryAnimal
            {
                // The value is discarded, but reading it moves the parcel past the int written by
                // writeToParcel; dropping this read would shift every later read by one int.
                parcel.readInt()

                // Returns the shared singleton, so identity checks against CGSubcategoryAnimal
                // still hold after unparcelling.
                return CGSubcategoryAnimal
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size : Int) =

                arrayOfNulls<CGSubcategoryAnimal>(size)
        }
    }

    // Code 4, fifth in subcategoryList; its parcel handling matches Animal's, one int out and one
    // int back in.
    object CGSubcategoryChristmas

        : CGSubcategoryExpandedCurtainLight()
    {
        override val value
            get() = 4

        override val screenCount
            get() = 2

        override val fileType
            get() = CGFileType.png

        override fun describeContents() : Int

            = 0

        override fun writeToParcel(
            out : Parcel,
            flags : Int,
        )
        {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryChristmas>
        {
            override fun createFromParcel(parcel: Parcel) : CGSubcategoryChristmas
            {
                parcel.readInt()

                return CGSubcategoryChristmas
            }

            override fun newArray(size : Int) =

                arrayOfNulls<CGSubcategoryChristmas>(size)
        }
    }

    // Code 0, so it comes first in subcategoryList even though it is declared third.
    object CGSubcategoryEmoji

        : CGSubcategoryExpandedCurtainLight()
    {
        override val value
            get() = 0

        override val screenCount
            get() = 2

        override val fileType
            get() = CGFileType.png

        override fun describeContents() : Int

            = 0

        override fun writeToParcel(
            out : Parcel,
            flags : Int,
        )
        {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryEmoji>
        {
            override fun createFromParcel(parcel: Parcel) : CGSubcategoryEmoji
            {
                parcel.readInt()

                return CGSubcategoryEmoji
            }

            override fun newArray(size : Int) =

                arrayOfNulls<CGSubcategoryEmoji>(size)
        }
    }

    // Code 2, third in subcategoryList.
    object CGSubcategoryFlag

        : CGSubcategoryExpandedCurtainLight()
    {
        override val value
            get() = 2

        override val screenCount
            get() = 2

        override val fileType
            get() = CGFileType.png

        override fun describeContents() : Int

            = 0

        override fun writeToParcel(
            out : Parcel,
            flags : Int,
        )
        {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryFlag>
        {
            override fun createFromParcel(parcel: Parcel) : CGSubcategoryFlag
            {
                parcel.readInt()

                return CGSubcategoryFlag
            }

            override fun newArray(size : Int) =

                arrayOfNulls<CGSubcategoryFlag>(size)
        }
    }

    // Code 3, fourth in subcategoryList.
    object CGSubcategoryHoliday

        : CGSubcategoryExpandedCurtainLight()
    {
        override val value
            get() = 3

        override val screenCount
            get() = 2

        override val fileType
            get() = CGFileType.png

        override fun describeContents() : Int

            = 0

        override fun writeToParcel(
            out : Parcel,
            flags : Int,
        )
        {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryHoliday>
        {
            override fun createFromParcel(parcel: Parcel) : CGSubcategoryHoliday
            {
                parcel.readInt()

                return CGSubcategoryHoliday
            }

            override fun newArray(size : Int) =

                arrayOfNulls<CGSubcategoryHoliday>(size)
        }
    }

    // Code 5, sixth in subcategoryList.
    object CGSubcategoryNaturally

        : CGSubcategoryExpandedCurtainLight()
    {
        override val value
            get() = 5

        override val screenCount
            get() = 2

        override val fileType
            get() = CGFileType.png

        override fun describeContents() : Int

            = 0

        override fun writeToParcel(
            out : Parcel,
            flags : Int,
        )
        {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryNaturally>
        {
            override fun createFromParcel(parcel: Parcel) : CGSubcategoryNaturally
            {
                parcel.readInt()

                return CGSubcategoryNaturally
            }

            override fun newArray(size : Int) =

                arrayOfNulls<CGSubcategoryNaturally>(size)
        }
    }

    // Code 6, the highest here, so it is last in subcategoryList.
    object CGSubcategoryOther

        : CGSubcategoryExpandedCurtainLight()
    {
        override val value
            get() = 6

        override val screenCount
            get() = 2

        override val fileType
            get() = CGFileType.png

        override fun describeContents() : Int

            = 0

        override fun writeToParcel(
            out : Parcel,
            flags : Int,
        )
        {
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CGSubcategoryOther>
        {
            override fun createFromParcel(parcel: Parcel) : CGSubcategoryOther
            {
                parcel.readInt()

                return CGSubcategoryOther
            }

            override fun newArray(size : Int) =

                arrayOfNulls<CGSubcategoryOther>(size)
        }
    }

    // 0 because the category writes no file descriptors.
    override fun describeContents() : Int

        = 0

    override fun writeToParcel(
        out : Parcel,
        flags : Int,
    )
    {
        // The category writes the same one-int marker as its subcategories, so the parcel does not
        // tell apart a category and a subcategory written this way.
        out.writeInt(1)
    }

    @JvmField val CREATOR

        = object : Parcelable.Creator<CGCategoryExpandedCurtainVerticalDualPicture>
    {
        // apply runs readInt against the singleton and returns the singleton itself, not the int,
        // so the inferred return type is the category object.
        override fun createFromParcel(parcel: Parcel) =

            CGCategoryExpandedCurtainVerticalDualPicture.apply {

                parcel.readInt()
            }

        // Returns an array of nulls sized for the category type, as the Parcelable.Creator
        // contract requires.
        override fun newArray(size : Int) =
            arrayOfNulls<CGCategoryExpandedCurtainVerticalDualPicture>(size)
    }
}
