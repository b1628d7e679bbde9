/*
 * Turns a list of image IDs into cached, downloaded images. It sends the IDs to the session and
 * converts each returned entry into a typed CGImageInfo. The valid entries go to
 * CGImageManager.downloadImages, with gotImageList wrapped in an AddExtendedImageInfoCallback, so
 * the listener hears about images one at a time as each is cached. If the result is null, its code
 * is not success, or it has no list, nothing is downloaded and gotImageList is never called.
 */
package com.lanrotro.elcloudgallery.CGImageManager

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGFileType
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGTheme
import com.lanrotro.elcloudgallery.CGSession.CGParametersGetImageInfoListForImageID
import com.lanrotro.elcloudgallery.CGSession.CGParametersImageID
import com.lanrotro.elcloudgallery.CGSession.CGResultCode
import com.lanrotro.elcloudgallery.CGSession.CGResultImageInfo
import com.lanrotro.elcloudgallery.CGSession.CGSession

suspend fun addImages(
    imageIDList: List<CGImageID>,
    gotImageList: (List<CGDataImageInfo>) -> Unit
) {
    // Each ID is flattened into raw theme, category and subcategory values plus its serial number,
    // keeping the input order.
    val imageIDParameters = imageIDList.map { imageID ->
        CGParametersImageID(
            imageID.theme.value,
            imageID.category.value,
            imageID.subcategory.value,
            imageID.serialNo
        )
    }

    // The request result is nullable, so let still runs on null and the check below decides
    // whether to continue.
    CGSession.getImageInfoListForImageID(CGParametersGetImageInfoListForImageID(imageIDParameters))
        .let { result ->
            val imageInfoList = result?.imageInfoList
            if (result != null &&
                result.code == CGResultCode.success.value &&
                imageInfoList != null)
            {
                // Entries with an unknown theme, category, subcategory or file type are dropped
                imageInfoList.map { imageInfo: CGResultImageInfo ->
                    val theme = CGTheme.create(imageInfo.theme)
                    val category = CGCategory.create(imageInfo.category)
                    // The subcategory is resolved through the parsed category, so an unknown
                    // category also leaves the subcategory null.
                    val subcategory =
                        category?.getSubcategory(imageInfo.subcategory)
                    val fileType =
                        CGFileType.create(imageInfo.fileType)

                    // All four lookups must succeed; a single unknown value turns the whole entry
                    // into null for filterNotNull.
                    if (theme != null &&
                        category != null &&
                        subcategory != null &&
                        fileType != null
                    ) {
                        // The version, URL and customInformation are copied from the server entry
                        // unchanged.
                        CGImageInfo(
                            CGImageID(
                                theme = theme,
                                category = category,
                                subcategory = subcategory,
                                serialNo = imageInfo.serialNo
                            ),
                            fileType,
                            imageInfo.version,
                            imageInfo.url,
                            imageInfo.customInformation
                        )
                    } else null
                }.filterNotNull().let { imageInfoList ->

                    CGImageManager.downloadImages(
                        imageInfoList,
                        AddExtendedImageInfoCallback(gotImageList = gotImageList)
                    )
                }
            }
        }
}
