/*
 * Manages gallery images by building image ID lists locally or asking the server through
 * CGSession, checking which entries are already cached through CGCacheManager, and downloading or
 * unpacking files into the cloud gallery folder. All background work is launched on the IO-backed
 * scope. In the paths shown here, results go back to callers on the main dispatcher. Downloads
 * share one parent job, so cancelAll can stop them together with pending session requests. Several
 * public entry points only launch a coroutine that calls the package-level function of the same
 * name.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import android.content.Context
import com.lanrotro.elcloudgallery.CGCacheManager.CGCacheManager
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpanded
import com.lanrotro.elcloudgallery.CGImageInfo.CGFileType
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategoryNormal
import com.lanrotro.elcloudgallery.CGImageInfo.CGTheme
import com.lanrotro.elcloudgallery.CGSession.CGAppKey
import com.lanrotro.elcloudgallery.CGSession.CGParametersGetImageInfoListForBluetoothName
import com.lanrotro.elcloudgallery.CGSession.CGParametersGetImageInfoListForImageID
import com.lanrotro.elcloudgallery.CGSession.CGParametersImageID
import com.lanrotro.elcloudgallery.CGSession.CGResultCode
import com.lanrotro.elcloudgallery.CGSession.CGServerHost
import com.lanrotro.elcloudgallery.CGSession.CGSession
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CGImageManager {
    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     * init returns before initCacheManager has run, so callers cannot assume the cache is ready
     * when init returns.
     */
    internal lateinit var cacheManager: CGCacheManager
    /**
     * Parent of every download coroutine. It is replaced by a new SupervisorJob whenever it is
     * null or no longer active.
     */
    private var downloadJob: Job? = null
    internal val scope = CoroutineScope(Dispatchers.IO)

    fun init(context: Context) {
        // Fire-and-forget: the cache setup finishes some time after init returns.
        scope.launch { initCacheManager(context) }
    }

    fun setAppKey(appKey: CGAppKey) {
        CGSession.setAppKey(appKey)
    }

    fun setServerHost(serverHost: CGServerHost) {
        CGSession.setServerHost(serverHost)
    }

    fun getImageIDList(
        theme: CGTheme,
        category: CGCategory,
        subcategory: CGSubcategory
    ): List<CGImageID>? {
        // IDs are built locally only for a non-expanded category with a normal subcategory that
        // belongs to it. Otherwise the result is null. If imageCount is 3, the serials are 0, 1
        // and 2.
        return if (category !is CGCategoryExpanded
            && subcategory is CGSubcategoryNormal
            && category.isContain(subcategory)
        ) {
            (0 until subcategory.imageCount(theme)).map {
                CGImageID(theme, category, subcategory, it)
            }
        } else null
    }

    // IDs the server lists for a lamp's Bluetooth name, in position order; unknown IDs are dropped
    fun getImageIDList(bluetoothName: String, gotImageIDList: (List<CGImageID>) -> Unit) {
        scope.launch {
            val result = CGSession.getImageInfoListForBluetoothName(CGParametersGetImageInfoListForBluetoothName(bluetoothName))
            // On a null result or a non-success code, the callback is never called.
            if (result == null || result.code != CGResultCode.success.value) return@launch
            // A null index list counts as empty. Sorting by position comes before mapping, so
            // dropped entries do not shift the order of the rest.
            val imageIDList = (result.imageIndexList ?: emptyList()).sortedBy { it.position }.mapNotNull { it.getImageID() }
            withContext(Dispatchers.Main) { gotImageIDList(imageIDList) }
        }
    }

    /**
     * Splits the input by cacheManager.fileExists and keeps the input order in each half. This
     * needs cacheManager to be assigned.
     */
    internal fun checkLocalFile(dataImageInfoList: List<CGDataImageInfo>): CheckLocalFileResult {
        val existing = mutableListOf<CGDataImageInfo>()
        val nonexistent = mutableListOf<CGDataImageInfo>()
        dataImageInfoList.forEach {
            if (cacheManager.fileExists(it)) existing.add(it) else nonexistent.add(it)
        }
        return CheckLocalFileResult(existing, nonexistent)
    }

    // IDs that have no cached image info yet
    internal fun getUncapturedIDList(
        imageIDList: List<CGImageID>,
        dataImageInfoList: List<CGDataImageInfo>
    ): List<CGImageID> = imageIDList.filter { imageID ->
        dataImageInfoList.firstOrNull { it.isSameID(imageID) } == null
    }

    /**
     * Deletes the file or folder named by imageInfo.fileName, including its contents, so a new
     * extraction does not mix with old files.
     */
    private fun removeExistingFiles(imageInfo: CGImageInfo): Boolean {
        return File(
            CGCacheManager.cloudGalleryFolder +
                    File.separator +
                    imageInfo.fileName
        ).deleteRecursively()
    }

    private fun isInsideFolder(file: File, folderPath: String): Boolean {
        // Canonical paths resolve ".." parts and symlinks before the comparison.
        val folder = File(folderPath).canonicalPath
        // The trailing separator stops a sibling such as "/data/gallery2" from matching the folder
        // "/data/gallery".
        val prefix = if (folder.endsWith(File.separator)) folder else folder + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    private fun unzip(filePath: String): Boolean {
        return try {
            // Entries are always extracted under cloudGalleryFolder, wherever the archive itself
            // lives.
            val destinationFolderPath = CGCacheManager.cloudGalleryFolder
            File(filePath).mkdirs()
            ZipFile(filePath).use { zipFile ->
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val entryName = entry.name
                    // Skip macOS archive metadata
                    if (entryName.contains(".DS_Store") || entryName.contains(
                            "__MACOSX"
                        )
                    ) continue
                    // Directory entries are skipped, because parent folders are created from each
                    // file entry's path.
                    if (!entry.isDirectory) {
                        val outputFile = File(destinationFolderPath, entry.name)
                        // An entry whose path resolves outside the gallery folder, such as
                        // "../x.png", is silently skipped.
                        if (!isInsideFolder(outputFile, destinationFolderPath)) continue
                        // Every parent folder of the entry is created. For "set1/sub/img.png" this
                        // makes "<cloudGalleryFolder>/set1/sub" before the file is written.
                        val subName = entryName.substringBeforeLast(File.separator, "")
                        val subPath = destinationFolderPath + File.separator + subName
                        val subFile = File(subPath)
                        subFile.mkdirs()
                        zipFile.getInputStream(entry).use { inputStream ->
                            FileOutputStream(outputFile).use { outputStream ->
                                val buffer = ByteArray(1024)
                                var len: Int
                                // Copies in 1024-byte chunks until read returns -1 at end of
                                // stream.
                                while (inputStream.read(buffer).also { len = it } > 0) outputStream.write(
                                    buffer,
                                    0,
                                    len
                                )
                            }
                        }
                    }
                }
            }
            true
        } catch (_: Exception) {
            // Any exception ends extraction with false. Files written before the failure are left
            // in place.
            false
        }
    }

    /**
     * The order matters: old files are removed, the archive is extracted, then the folder is
     * checked. gotImage runs on the main thread only when the check passes and returns a path.
     * Otherwise nothing is reported.
     */
    internal suspend fun handlingExpandedCurtainLightFile(
        imageInfo: CGImageInfo,
        localPath: String,
        gotImage: (CGImageInfo, String) -> Unit
    ) {
        removeExistingFiles(imageInfo)
        if (unzip(localPath)) {
            val destinationFolderPath = CGCacheManager.destinationFolderPath(imageInfo)
            val result = imageInfo.imageID.verifyCurtainLightFolder(destinationFolderPath)
            if (result.first && result.second != null) {
                withContext(Dispatchers.Main) {
                    gotImage(imageInfo, result.second!!)
                }
            }
        }
    }

    internal fun downloadImages(
        imageInfoList: List<CGImageInfo>,
        gotImage: (CGImageInfo, String) -> Unit
    ) {
        // An active job is reused, so overlapping calls share one parent. After cancelAll the job
        // is inactive and a fresh one is made. Being a SupervisorJob, one failed download does not
        // cancel its siblings.
        val parentJob = downloadJob?.takeIf { it.isActive } ?: SupervisorJob().also { downloadJob = it }
        scope.launch(parentJob) {
            downloadImagesTask(imageInfoList, gotImage)
        }
    }

    internal fun addImages(
        imageIDList: List<CGImageID>,
        gotImageList: (List<CGDataImageInfo>) -> Unit
    ) {
        scope.launch {
            // The fully qualified name calls the package-level addImages, not this member.
            com.lanrotro.elcloudgallery.CGImageManager.addImages(imageIDList, gotImageList)
        }
    }

    private fun getNeedUpdateList(
        dataImageInfoList: List<CGDataImageInfo>,
        imageInfoList: List<CGImageInfo>
    ): List<CGImageInfo> = imageInfoList.filter { imageInfo ->
        val dataImageInfo = dataImageInfoList.firstOrNull { it.isSameID(imageInfo.imageID) }
        // Only entries that are already cached and have an older version qualify. Cached version 2
        // against server version 3 is included; 3 against 3 is not. IDs missing from the cache are
        // handled by addExtendedImageInfo.
        dataImageInfo != null && dataImageInfo.version < imageInfo.version
    }

    private fun checkAndUpdateImageInfo(
        dataImageInfoList: List<CGDataImageInfo>,
        imageInfoList: List<CGImageInfo>,
        gotImageList: (List<CGDataImageInfo>) -> Unit
    ) {
        // Updated downloads are reported through imageInfoUpdateHandler, which wraps gotImageList.
        downloadImages(getNeedUpdateList(dataImageInfoList, imageInfoList), imageInfoUpdateHandler(gotImageList))
    }

    internal suspend fun checkAndUpdate(
        dataImageInfoList: List<CGDataImageInfo>,
        gotImageList: (List<CGDataImageInfo>) -> Unit
    ) {
        val imageIDList = dataImageInfoList.map {
            CGParametersImageID(it.theme, it.category, it.subcategory, it.serialNo)
        }
        // An empty cache sends no request.
        if (imageIDList.isEmpty()) return
        val result = CGSession.getImageInfoListForImageID(
            CGParametersGetImageInfoListForImageID(imageIDList)
        )
        // A failed request or a null list ends silently, and gotImageList is not called.
        if (result != null && result.code == CGResultCode.success.value && result.imageInfoList != null) {
            val imageInfoList = result.imageInfoList.map { info ->
                val theme = CGTheme.create(info.theme)
                val category = CGCategory.create(info.category)
                val subcategory = category?.getSubcategory(info.subcategory)
                val fileType = CGFileType.create(info.fileType)
                // A server entry whose theme, category, subcategory or file type code cannot be
                // mapped is dropped.
                if (theme != null && category != null && subcategory != null && fileType != null) {
                    CGImageInfo(
                        CGImageID(theme, category, subcategory, info.serialNo),
                        fileType,
                        info.version,
                        info.url,
                        info.customInformation
                    )
                } else null
            }.filter { it != null }.map { it!! }
            checkAndUpdateImageInfo(dataImageInfoList, imageInfoList, gotImageList)
        }
    }

    internal fun cancelAll() {
        // Cancels only the current parent job. Later downloadImages calls create a new one.
        downloadJob?.cancel()
        CGSession.cancelAll()
    }

    fun getImageInfoList(
        imageIDList: List<CGImageID>,
        gotImageList: (List<CGDataImageInfo>) -> Unit
    ) {
        // An empty list returns without launching anything, so gotImageList is never called.
        if (imageIDList.isEmpty()) return
        scope.launch {
            // Calls the package-level getImageInfoList, not this member.
            com.lanrotro.elcloudgallery.CGImageManager.getImageInfoList(imageIDList, gotImageList)
        }
    }

    // Drops cached entries that are no longer on the server and returns the rest
    internal fun deleteRemovedExtendedImageInfo(
        dataImageInfoList: List<CGDataImageInfo>,
        imageInfoList: List<CGImageInfo>
    ): List<CGDataImageInfo> {
        val list = mutableListOf<CGDataImageInfo>()
        for (dataImageInfo in dataImageInfoList) {
            if (imageInfoList.firstOrNull { dataImageInfo.isSameID(it.imageID) } == null) {
                // Removal runs in its own coroutine, so the filtered list can come back before the
                // cached data is gone.
                scope.launch { removeImageInfoTask(dataImageInfo) }
            } else {
                // Entries still listed by the server are kept in their original order.
                list.add(dataImageInfo)
            }
        }
        return list
    }

    internal fun checkAndUpdateExtended(
        dataImageInfoList: List<CGDataImageInfo>,
        imageInfoList: List<CGImageInfo>,
        gotImageList: (List<CGDataImageInfo>) -> Unit
    ) {
        // Uses the same version comparison as checkAndUpdate, but with an image info list the
        // caller has already fetched.
        checkAndUpdateImageInfo(dataImageInfoList, imageInfoList, gotImageList)
    }

    internal fun addExtendedImageInfo(
        dataImageInfoList: List<CGDataImageInfo>,
        imageInfoList: List<CGImageInfo>,
        gotImageList: (List<CGDataImageInfo>) -> Unit
    ) {
        // Keeps only server entries with no cached counterpart. This is the complement of
        // getNeedUpdateList, which handles cached entries.
        val newImageInfoList = imageInfoList.filter { imageInfo ->
            dataImageInfoList.firstOrNull { it.isSameID(imageInfo.imageID) } == null
        }
        downloadImages(newImageInfoList, AddExtendedImageInfoCallback(gotImageList))
    }

    fun getExtendedImageInfoList(
        theme: CGTheme,
        category: CGCategory,
        subcategory: CGSubcategory,
        gotImageIDList: (List<CGImageID>) -> Unit,
        gotImageList: (List<CGDataImageInfo>) -> Unit
    ) {
        // Only expanded categories are handled here. Other categories return at once, and neither
        // callback is called.
        if (category !is CGCategoryExpanded) return
        scope.launch {
            // Builds the lambda object and invokes it immediately. Note that its arguments take
            // gotImageList before gotImageIDList.
            CGImageManagerExtendedImageInfoListLambda(theme, category, subcategory, gotImageList, gotImageIDList)()
        }
    }

    /**
     * Result of checkLocalFile. Together the two lists hold every input entry exactly once.
     */
    data class CheckLocalFileResult(
        val existing: List<CGDataImageInfo>,
        val nonexistent: List<CGDataImageInfo>
    )
}
