/*
 * Loads the image list for one theme, category and subcategory. Invoke cancels running manager
 * work, reads cached info, removes cache entries whose files are missing, then asks the server for
 * the current list. Both callbacks run on the main dispatcher, and within invoke the ID list is
 * passed before any image info. When the server gives nothing usable, only the local entries are
 * reported; otherwise server entries are converted and reconciled with the local ones by deleting,
 * updating and adding.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGFileType
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGTheme
import com.lanrotro.elcloudgallery.CGSession.CGParametersGetImageInfoListForCategory
import com.lanrotro.elcloudgallery.CGSession.CGResultCode
import com.lanrotro.elcloudgallery.CGSession.CGSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CGImageManagerExtendedImageInfoListLambda(
    private val theme: CGTheme,
    private val category: CGCategory,
    private val subcategory: CGSubcategory,
    private val gotImageList: (List<CGDataImageInfo>) -> Unit,
    private val gotImageIDList: (List<CGImageID>) -> Unit
) {
    suspend operator fun invoke() {

        // Cancel any work still running
        CGImageManager.cancelAll()

        // Get info list from cache
        val cachedImageInfoList = CGImageManager.cacheManager.getImageInfoList(theme, category, subcategory)

        // Check which files exist physically in storage
        val localFileResult = CGImageManager.checkLocalFile(cachedImageInfoList)

        // Remove non-existent files from cache database
        CGImageManager.cacheManager.removeImageInfo(localFileResult.nonexistent)

        // Get new data from server
        val parameters = CGParametersGetImageInfoListForCategory(theme.value, category.value, subcategory.value)
        // The cleanup above runs before this call, so a failed request still leaves the cache
        // matched to storage.
        val sessionResult = CGSession.getImageInfoListForCategory(parameters)

        // A null result or any code other than success falls back to the files checked above, with
        // IDs first and then info.
        if (sessionResult == null || sessionResult.code != CGResultCode.success.value) {
            val imageIDList = localFileResult.existing.map { it.imageID }
            withContext(Dispatchers.Main) {
                gotImageIDList(imageIDList)
                gotImageList(localFileResult.existing)
            }
            return
        }

        val imageInfoList = sessionResult.imageInfoList
        // A successful response without a list is treated like a failure.
        if (imageInfoList == null) {
            val imageIDList = localFileResult.existing.map { it.imageID }
            withContext(Dispatchers.Main) {
                gotImageIDList(imageIDList)
                gotImageList(localFileResult.existing)
            }
            return
        }

        // Entries whose theme, category, subcategory or file type can't be resolved become null
        // and are filtered out; a null category also makes the subcategory null.
        val newImageInfoList = imageInfoList.map { info ->
            val theme = CGTheme.create(info.theme)
            val category = CGCategory.create(info.category)
            val subcategory = category?.getSubcategory(info.subcategory)
            val fileType = CGFileType.create(info.fileType)
            if (theme == null || category == null || subcategory == null || fileType == null)
                return@map null
            CGImageInfo(CGImageID(theme, category, subcategory, info.serialNo), fileType, info.version, info.url, info.customInformation)
        }.filterNotNull()

        // Get list of image IDs from the server and pass it
        val newImageIDList = newImageInfoList.map { it.imageID }
        // Only the ID list is sent here; image info comes from the steps below.
        withContext(Dispatchers.Main) {
            gotImageIDList(newImageIDList)
        }

        // No existing local images: add all info from the server
        if (localFileResult.existing.isEmpty()) {
            // With nothing local, the empty list is passed and only the add step runs.
            CGImageManager.addExtendedImageInfo(localFileResult.existing, newImageInfoList, gotImageList)
            return
        }

        // Remove deleted info
        val modifiedExistingImageInfoList = CGImageManager.deleteRemovedExtendedImageInfo(localFileResult.existing, newImageInfoList)
        // Callers see the reduced local list first; the update and add steps get gotImageList and
        // may report again.
        withContext(Dispatchers.Main) {
            gotImageList(modifiedExistingImageInfoList)
        }

        // Check modified info
        CGImageManager.checkAndUpdateExtended(localFileResult.existing, newImageInfoList, gotImageList)

        // Add new info
        CGImageManager.addExtendedImageInfo(localFileResult.existing, newImageInfoList, gotImageList)
    }
}
