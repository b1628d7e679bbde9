/*
 * Swaps a new image path into one item of the first tab's mode list after a short delay.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo

import kotlinx.coroutines.delay

//更新图片
internal suspend fun SYCollectModeFragment.updateFavoriteImage(
    indexList:List<Int>,
    index : Int,
    info: CGDataImageInfo) {
    delay(20)
    // Positions at or past the list's end are skipped. Otherwise a new list and pair replace the
    // old entry.
    if (indexList[index] < modeListWithTab[0].second.size) {
        // Replace the item and the entire outer pair
        val updatedItem = modeListWithTab[0].second[indexList[index]].copy(imgPath = info.image.toString())
        val updatedList = modeListWithTab[0].second.toMutableList()
        updatedList[indexList[index]] = updatedItem
        modeListWithTab[0] = modeListWithTab[0].copy(second = updatedList)
    }
}
