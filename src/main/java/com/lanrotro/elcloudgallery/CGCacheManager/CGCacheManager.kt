/*
 * Keeps image records in a database and their files in a CloudGallery folder under the app's files
 * directory. getInstance must run before anything else because it opens the database, sets the
 * folder path and creates the folder, and the path helpers read that path. Records are added,
 * updated or looked up by theme, category, subcategory and serial number. Removal deletes the
 * stored file or folder first and then the row.
 */
package com.lanrotro.elcloudgallery.CGCacheManager

import android.content.Context

import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainLight
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryMulticolorMode
import com.lanrotro.elcloudgallery.CGImageInfo.CGFileType
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGTheme
import com.lanrotro.elcloudgallery.R

import java.io.File

// This class is responsible for managing the cache of image info
class CGCacheManager private constructor(){
    companion object {
        private var instance: CGCacheManager? = null
        private const val networkGalleryFolderName = "CloudGallery"

        private lateinit var database : CGImageDatabase
        private lateinit var imageInfoDao : CGDataImageInfoDao
        /**
         * Set only by getInstance; reading it before the first getInstance call throws because it
         * is lateinit.
         */
        internal lateinit var cloudGalleryFolder : String

        /**
         * Uses fullName for a single file, while destinationFolderPath uses fileName for a folder
         * entry.
         */
        fun destinationPath(imageInfo: CGImageInfo) =
            "${cloudGalleryFolder}${File.separator}${imageInfo.fullName}"

        fun destinationFolderPath(imageInfo: CGImageInfo) =
            "${cloudGalleryFolder}${File.separator}${imageInfo.fileName}"

        fun destinationFolderPath(dataImageInfo: CGDataImageInfo) =
            "${cloudGalleryFolder}${File.separator}${dataImageInfo.fileName}"

        fun destinationPath(fileName: String) =
            "${cloudGalleryFolder}${File.separator}$fileName"

        /**
         * The DAO is assigned before addDefaultMulticolorMode runs because seeding reads and
         * writes through it.
         */
        suspend fun getInstance(context: Context): CGCacheManager {
            if (instance == null) {
                instance = CGCacheManager()
                database = CGImageDatabase.getDatabase(context)
                imageInfoDao = database.imageInfoDao()
                cloudGalleryFolder = "${context.filesDir.path}${File.separator}${networkGalleryFolderName}"
                File(cloudGalleryFolder).mkdirs()
                // Seeding happens only when the singleton is first created in the process.
                instance!!.addDefaultMulticolorMode()
            }
            return instance!!
        }
    }


    /**
     * A record's position in this list becomes its serial number, so multicolor_1 is serial 0 and
     * multicolor_22 is serial 21.
     */
    private val multicolorModeIDList = listOf(
        R.raw.multicolor_1,
        R.raw.multicolor_2,
        R.raw.multicolor_3,
        R.raw.multicolor_4,
        R.raw.multicolor_5,
        R.raw.multicolor_6,
        R.raw.multicolor_7,
        R.raw.multicolor_8,
        R.raw.multicolor_9,
        R.raw.multicolor_10,
        R.raw.multicolor_11,
        R.raw.multicolor_12,
        R.raw.multicolor_13,
        R.raw.multicolor_14,
        R.raw.multicolor_15,
        R.raw.multicolor_16,
        R.raw.multicolor_17,
        R.raw.multicolor_18,
        R.raw.multicolor_19,
        R.raw.multicolor_20,
        R.raw.multicolor_21,
        R.raw.multicolor_22
    )


    // Add the default multicolor mode images if none are stored yet
    private suspend fun addDefaultMulticolorMode(): Unit = with(CGCategoryMulticolorMode.CGSubcategoryBasic) {
        // Any existing dark/multicolor/basic record skips seeding, so reruns never insert
        // duplicates.
        if (!imageInfoDao.imageInfoList(CGTheme.dark.value, CGCategoryMulticolorMode.value, this.value).isNullOrEmpty())
            return

        // foldIndexed here acts only as an indexed loop. Each record gets GIF type, version 1 and
        // no local path, and it points at the bundled resource instead; multicolor_3, for example,
        // becomes serial 2.
        multicolorModeIDList.foldIndexed(Unit) { index, _, resourceID ->
            imageInfoDao.insert(CGDataImageInfo(CGTheme.dark.value, CGCategoryMulticolorMode.value, this.value, index, CGFileType.gif.value, 1, null, resourceID))
        }
    }

    /**
     * IDs with no stored record are dropped, so the result can be shorter than the input.
     */
    suspend fun getImageInfoList(imageIDList: List<CGImageID>) = imageIDList.mapNotNull { imageID ->
        imageInfoDao.imageInfo(imageID.theme.value, imageID.category.value, imageID.subcategory.value, imageID.serialNo)
    }

    suspend fun getImageInfoList(theme: CGTheme, category: CGCategory, subcategory: CGSubcategory) = imageInfoDao.imageInfoList(theme.value, category.value, subcategory.value)

    /**
     * Builds a record with no bundled resource; a null customInformation is stored as an empty
     * string.
     */
    suspend fun addImageInfo(imageInfo: CGImageInfo, localPath: String?): CGDataImageInfo {
        val dataImageInfo = with(imageInfo.imageID) {
            CGDataImageInfo(theme.value, category.value, subcategory.value, serialNo, imageInfo.fileType.value, imageInfo.version, localPath, null)
        }
        dataImageInfo.customInformation = imageInfo.customInformation ?: ""
        imageInfoDao.insert(dataImageInfo)
        return dataImageInfo
    }

    /**
     * Changes only an existing row and returns null when none matches, without inserting.
     */
    suspend fun updateImageInfo(imageInfo: CGImageInfo, localPath: String?) : CGDataImageInfo? {
        val dataImageInfo = with(imageInfo.imageID) {
            imageInfoDao.imageInfo(theme.value, category.value, subcategory.value, serialNo)
        }
        if (dataImageInfo != null) {
            dataImageInfo.image = localPath
            dataImageInfo.version = imageInfo.version
            dataImageInfo.customInformation = imageInfo.customInformation ?: ""
            imageInfoDao.update(dataImageInfo)
            return dataImageInfo
        }
        return null
    }

    /**
     * Nothing is deleted when the category code does not map to a CGCategory.
     */
    fun deleteFile(dataImageInfo: CGDataImageInfo) {
        CGCategory.create(dataImageInfo.category)?.let {
            when(it) {
                is CGCategoryExpandedCurtainLight -> {
                    // Expanded curtain light entries are stored as a folder named by fileName, so
                    // the whole folder is removed.
                    File(destinationFolderPath(dataImageInfo)).deleteRecursively()
                }
                else -> {
                    // A record without a local path, such as a bundled default, has no file to
                    // delete.
                    dataImageInfo.image?.let { File(it).delete() }
                }
            }
        }
    }

    /**
     * Curtain light entries need their folder to be present and the folder check's first value to
     * be true. Entries with a local path are checked by fullName inside the cache folder, and
     * entries without one count as present when a bundled resource ID is set.
     */
    fun fileExists(dataImageInfo: CGDataImageInfo) : Boolean = with(dataImageInfo.imageID) {
        if (category is CGCategoryExpandedCurtainLight) {
            if (fileExists(cloudGalleryFolder, dataImageInfo.fileName))
                return verifyCurtainLightFolder(destinationFolderPath(dataImageInfo)).first
        } else if (dataImageInfo.image != null) {
            return fileExists(cloudGalleryFolder, dataImageInfo.fullName)
        }
        else {
            return dataImageInfo.imageSourceID != null
        }
        // Reached only when a curtain light folder is not found.
        return false
    }

    /**
     * Does nothing when no record matches the ID.
     */
    suspend fun removeImageInfo(imageInfo: CGImageInfo) {
        with(imageInfo.imageID) {
            val dataImageInfo = imageInfoDao.imageInfo(theme.value, category.value, subcategory.value, serialNo)
            if (dataImageInfo != null) {
                deleteFile(dataImageInfo)
                imageInfoDao.delete(dataImageInfo)
            }
        }
    }

    suspend fun removeImageInfo(dataImageInfo: CGDataImageInfo) {
        deleteFile(dataImageInfo)
        imageInfoDao.delete(dataImageInfo)
    }

    /**
     * Entries are removed one at a time, in list order.
     */
    suspend fun removeImageInfo(dataImageInfoList: List<CGDataImageInfo>) {
        dataImageInfoList.forEach { dataImageInfo ->
            removeImageInfo(dataImageInfo)
        }
    }
}
