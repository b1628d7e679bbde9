/*
 * Renders one static image cell of a curtain-lamp group through ImageComponent. Selection uses the
 * same "groupIndex_index" key as the dynamic cell, and a tap stores that key and calls sendCmd
 * with true.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.model.CurtainLampDataListModel
import com.lanrotro.ledlamppro.model.CurtainLampImageInfoModel

@Composable
internal fun LazyGridItemScope.CurtainLampStaticImageItem(
    item: CurtainLampDataListModel,
    imgPath: CurtainLampImageInfoModel,
    groupIndex: Int,
    index: Int,
    curStaticSelected: MutableState<String>,
    isCloudStaticGallery: Boolean,
    sendCmd: (Boolean, Int, Int) -> Unit
) {
    // Int data is passed on as the image resource. Any other data falls back to R.mipmap.empty_gif
    // in cloud galleries and to 0 elsewhere.
    val id = imgPath.data as? Int ?: if(isCloudStaticGallery) R.mipmap.empty_gif else 0
    // Only String data is passed through, so Int data gives an empty string here.
    val data = imgPath.data as? String ?: ""
    // An empty list gives -1. Otherwise the text at index goes through toInt, which throws on
    // non-numeric text.
    val cmd = if (item.staticCmdImgList.isEmpty()) -1 else item.staticCmdImgList[index].toInt()
    ImageComponent(
        isSelected = curStaticSelected.value == "${groupIndex}_${index}",
        cmdNum = cmd,
        cmdImgRes = id,
        onImageClick = {
            curStaticSelected.value = "${groupIndex}_${index}"
            sendCmd(true, groupIndex, index)
        },
        data = data
    )
}
