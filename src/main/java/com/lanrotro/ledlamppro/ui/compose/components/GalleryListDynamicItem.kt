/*
 * Renders one dynamic gallery cell through GifComponent from a pair of image resource and command
 * number. The cell is selected while the shared state equals pair.second.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

@Composable
internal fun LazyGridItemScope.GalleryListDynamicItem(
    pair: Pair<Int, Int>,
    curDynamicSendCmd: MutableIntState,
    sendCmd: (Boolean, Int) -> Unit
) {
    GifComponent(
        isSelected = curDynamicSendCmd.value == pair.second,
        cmdNum = pair.second,
        cmdImgRes = pair.first,
        onImageClick = {
            curDynamicSendCmd.value = it
            sendCmd(false, it)
        }
    )
}
