/*
 * Draws one grid cell for a dynamic entry as a GIF asset, using the Triple's first value as data
 * and its second as the command number. The ImageType in the third slot is not read here.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

/**
 * Clicking a cell stores its command in curDynamicSendCmd, which deselects the previously matching
 * cells and selects every cell with the same second value.
 */
internal class SortGalleryListDynamicItem(
    private val item: Triple<String, Int, ImageType>,
    private val sendCmd: (Boolean, Int) -> Unit,
    private val curDynamicSendCmd: MutableIntState
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // The handler is remembered with sendCmd as its key, and it calls sendCmd with false after
        // updating the shared state.
        GifAssetComponent(
            isSelected = curDynamicSendCmd.intValue == item.second,
            onImageClick = remember(sendCmd) { { cmd: Int -> curDynamicSendCmd.intValue = cmd; sendCmd(false, cmd) } },
            cmdNum = item.second,
            data = item.first
        )
    }
}
