package com.lanrotro.ledlamppro.ui.symphony.collection

import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import kotlinx.coroutines.delay

internal suspend fun SYCollectModeFragment.updateModeItemForImage(index: Int, image: CGDataImageInfo) {
    delay(20)
    val categoryIndex = getTabCategoryList().indexOfFirst { it.value == image.subcategory }
    if (categoryIndex >= 0) {
        // Tabs in modeListWithTab sit one position after their category in tabCategoryList
        val tabIndex = categoryIndex + 1
        if (tabIndex < modeListWithTab.size) {
            // index is not range-checked, so an out-of-range position throws.
            val item = modeListWithTab[tabIndex].second[index]
            // The pair is replaced by a copy holding a new list, not changed in place; only image
            // and imageID change.
            modeListWithTab[tabIndex] = modeListWithTab[tabIndex].copy(
                second = modeListWithTab[tabIndex].second.toMutableList().apply {
                    set(index, item.copy(imgPath = image.image.toString(), modeImageID = image.imageID))
                }
            )
        }
    }
}
