/*
 * Shows a three-column grid of effect tiles built from pairs of image resource and command number,
 * and highlights the tile whose command was last tapped. A tap stores that command in remembered
 * local state and then passes it to sendCmd. A preview builds the list from an image array, using
 * indexes as command numbers.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.GifComponent
import com.lanrotro.ledlamppro.ui.compose.res.painterArrayResource
import com.lanrotro.ledlamppro.ui.compose.theme.color323038

@Composable
fun EffectListComponent(
    modifier: Modifier = Modifier,
    modeList: SnapshotStateList<Pair<Int, Int>>,
    sendCmd: (Int) -> Unit = {},
) {
    // -1 means no tile is selected yet; the value survives recomposition but is not reset when
    // modeList changes.
    var curSendCmd by remember { mutableIntStateOf(-1) }
    val content: LazyGridScope.() -> Unit = {
        modeList.forEach { pair ->
            item(key = pair.second) {
                // Reading the state inside each item makes a tap recompose the tiles with the new
                // highlight.
                val isSelected = curSendCmd == pair.second
                GifComponent(
                    isSelected = isSelected,
                    cmdNum = pair.second,
                    cmdImgRes = pair.first,
                    onImageClick = {
                        curSendCmd = it
                        sendCmd(it)
                    },
                    shape = RoundedCornerShape(10.dp),
                    background = color323038)
            }
        }
    }
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(3), // 3列
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
        content = content
    )
}

@PreviewCurtainLampDevice
@Composable
private fun EffectListPreview() {
    // 预览静态图片
    val effectRes = painterArrayResource(R.array.curtainlamp_effect_img_array)
    // Each resource's index becomes its command number, so the third image sends 2.
    val modeList = effectRes
        .mapIndexed { index, painter ->
            painter to index
        }.toMutableStateList()
    EffectListComponent(
        modeList = modeList
    )
}

/**
 * Bundles the 360x640 preview frame so other previews can reuse it.
 */
@Preview(name = "Curtain lamp", widthDp = 360, heightDp = 640)
annotation class PreviewCurtainLampDevice
