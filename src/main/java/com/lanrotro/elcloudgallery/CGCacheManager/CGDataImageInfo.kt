/*
 * Holds one cached image record, with its numeric ID parts, file type, version and image path, and
 * can be sent through an Android Parcel. The same fields are the rows that the DAO reads and
 * writes. The getters build on each other: fileName and expandedCurtainLightImages call imageID,
 * and imageID force-unwraps its lookups, so a stored code with no match throws. writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.lanrotro.elcloudgallery.CGCacheManager

import android.os.Parcel
import android.os.Parcelable
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGFileType
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGTheme

data class CGDataImageInfo(
    val theme: Int,
    val category: Int,
    val subcategory: Int,
    val serialNo: Int,
    val fileType: Int,
    var version: Int,
    var image: String?,
    val imageSourceID: Int?
) : Parcelable {
    /** Text the server sends with the image (e.g. a lamp command); not stored in the table. */
    var customInformation: String = ""

    /**
     * Compares only the four ID parts and ignores fileType, version, image and imageSourceID, so
     * two records that differ only in version still match.
     */
    fun isSameID(imageID: CGImageID): Boolean =
        theme == imageID.theme.value &&
                category == imageID.category.value &&
                subcategory == imageID.subcategory.value &&
                serialNo == imageID.serialNo

    /**
     * Rebuilt on every access; each !! throws a NullPointerException when a stored number has no
     * matching theme, category or subcategory.
     */
    val imageID: CGImageID get() {
        val theme = CGTheme.create(theme)!!
        val category = CGCategory.create(category)!!
        // The subcategory number is looked up through the resolved category, not on its own.
        val subcategory = category.getSubcategory(subcategory)!!

        return CGImageID(theme, category, subcategory, serialNo)
    }

    val fullName: String get() = "${fileName}${CGFileType.create(fileType)!!.fileExtension}"

    /**
     * Uses the theme's name but the numeric values of category and subcategory; for example, a
     * theme named A with category 2, subcategory 3 and serial 7 gives "A_2_3_7".
     */
    val fileName: String get() {
        val imageID = imageID
        return "${imageID.theme.name}_${imageID.category.value}_${imageID.subcategory.value}_${serialNo}"
    }

    /**
     * Returns null when verifyCurtainLightFolder reports false in its first value; when it is
     * true, the second and third values are force-unwrapped into the app image and the device
     * image list.
     */
    val expandedCurtainLightImages: CGExpandedCurtainLightImages? get() {
        val folderPath = CGCacheManager.destinationFolderPath(this)
        val verifyResult = imageID.verifyCurtainLightFolder(folderPath)
        return if (verifyResult.first) CGExpandedCurtainLightImages(
            verifyResult.second!!,
            verifyResult.third!!
        ) else null
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(theme)
        parcel.writeInt(category)
        parcel.writeInt(subcategory)
        parcel.writeInt(serialNo)
        parcel.writeInt(fileType)
        parcel.writeInt(version)
        parcel.writeString(image)
        // A null imageSourceID is written as a single 0 flag; otherwise a 1 flag followed by the value
        if (imageSourceID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageSourceID)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CGDataImageInfo> {
            // Reads in exactly the order writeToParcel writes; the flag int decides whether a
            // second int is read for imageSourceID. customInformation is not parcelled, so the
            // copy starts with an empty string.
            override fun createFromParcel(parcel: Parcel) = CGDataImageInfo(
                theme = parcel.readInt(),
                category = parcel.readInt(),
                subcategory = parcel.readInt(),
                serialNo = parcel.readInt(),
                fileType = parcel.readInt(),
                version = parcel.readInt(),
                image = parcel.readString(),
                imageSourceID = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<CGDataImageInfo?> = arrayOfNulls(size)
        }
    }
}
