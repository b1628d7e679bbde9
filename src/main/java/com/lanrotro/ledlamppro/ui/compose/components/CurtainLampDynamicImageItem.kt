/*
 * Renders one dynamic image cell of a curtain-lamp group through GifAssetComponent. The cell
 * counts as selected when the shared key equals "groupIndex_index". A tap stores that key and
 * calls sendCmd with false.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrotro.ledlamppro.model.CurtainLampDataListModel
import com.lanrotro.ledlamppro.model.CurtainLampImageInfoModel

@Composable
internal fun LazyGridItemScope.CurtainLampDynamicImageItem(
    item: CurtainLampDataListModel,
    imgPath: CurtainLampImageInfoModel,
    groupIndex: Int,
    index: Int,
    curDynamicSelected: MutableState<String>,
    sendCmd: (Boolean, Int, Int) -> Unit
) {
    // Only String or Int data is accepted, because any other type makes the Int cast throw a
    // ClassCastException.
    val data: Comparable<*> = if (imgPath.data is String) imgPath.data as String else imgPath.data as Int
    // An empty command list gives -1. Otherwise the entry at index is parsed, so "12" gives 12,
    // and the list must hold at least index + 1 entries.
    val cmd = if (item.dynamicCmdImgsList.isEmpty()) -1 else item.dynamicCmdImgsList[index].toInt()
    GifAssetComponent(
        data = data,
        isSelected = curDynamicSelected.value == "${groupIndex}_${index}",
        cmdNum = cmd,
        onImageClick = {
            curDynamicSelected.value = "${groupIndex}_${index}"
            sendCmd(false, groupIndex, index)
        }
    )
}
