/*
 * Renders a curtain-lamp dynamic group's folder row in a lazy grid through Header, passing each
 * open-state change to folderClick together with the row's groupIndex.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.lanrotro.ledlamppro.model.CurtainLampDataListModel

@Composable
internal fun LazyGridItemScope.CurtainLampDynamicFolderItem(
    item: CurtainLampDataListModel,
    folderClick: (Int, Boolean) -> Unit,
    groupIndex: Int
) {
    Header(
        title = item.title,
        count = item.count,
        isOpen = item.isOpen
    ) { open ->
        folderClick(groupIndex, open)
    }
}
