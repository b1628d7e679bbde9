/*
 * Draws one static grid cell as an image, using the Triple's first Int as the image resource and
 * its second as the command number. A click selects the cell and sends that number to sendCmd with
 * true.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

/**
 * curStaticSendCmd is separate from the dynamic state, so static and dynamic selections are
 * tracked independently.
 */
internal class SortGalleryListStaticItem(
    private val item: Triple<Int, Int, ImageType>,
    private val sendCmd: (Boolean, Int) -> Unit,
    private val curStaticSendCmd: MutableIntState
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // The click lambda, remembered with sendCmd as its key, sets the shared state before it
        // calls sendCmd(true, cmd).
        ImageComponent(
            cmdImgRes = item.first,
            isSelected = curStaticSendCmd.intValue == item.second,
            onImageClick = remember(sendCmd) { { cmd: Int -> curStaticSendCmd.intValue = cmd; sendCmd(true, cmd) } },
            cmdNum = item.second
        )
    }
}
