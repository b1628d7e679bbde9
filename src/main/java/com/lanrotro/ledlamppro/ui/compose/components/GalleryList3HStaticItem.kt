/*
 * Renders one static gallery cell from a pair of image resource and command number. The cell is
 * selected while the shared state equals pair.second.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

@Composable
internal fun LazyGridItemScope.GalleryList3HStaticItem(
    pair: Pair<Int, Int>,
    curStaticSendCmd: MutableIntState,
    sendCmd: (Boolean, Int) -> Unit
) {
    ImageComponent(
        isSelected = curStaticSendCmd.value == pair.second,
        cmdNum = pair.second,
        cmdImgRes = pair.first,
        onImageClick = {
            curStaticSendCmd.value = it
            sendCmd(true, it)
        }
    )
}
