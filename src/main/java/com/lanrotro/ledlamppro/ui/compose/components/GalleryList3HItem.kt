/*
 * Draws one grid cell for a String/Int pair as a GIF asset. Its selected state follows a shared
 * integer state, and a click writes the cell's command number there and passes it to sendCmd with
 * false.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

/**
 * curDynamicSendCmd is shared by all cells, so a cell is selected only when its item.second equals
 * the state's value. For example, after command 5 is clicked, every cell whose second is 5 shows
 * as selected.
 */
internal class GalleryList3HItem(
    private val item: Pair<String, Int>,
    private val sendCmd: (Boolean, Int) -> Unit,
    private val curDynamicSendCmd: MutableIntState
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // The click lambda is remembered with sendCmd as its key, so recompositions reuse it until
        // a different sendCmd is passed in.
        GifAssetComponent(
            isSelected = curDynamicSendCmd.intValue == item.second,
            onImageClick = remember(sendCmd) { { cmd: Int -> curDynamicSendCmd.intValue = cmd; sendCmd(false, cmd) } },
            cmdNum = item.second,
            data = item.first
        )
    }
}
