/*
 * Renders a two-column grid of selectable scene tiles and reports the chosen command to the
 * caller. SceneList keeps the selected command in local state and gives each tile a selected flag
 * derived from it. SceneItem draws an image with a centered name strip over its bottom and a
 * rounded border whose brush depends on that flag. Each scene is a Triple of display name,
 * drawable id and command value, and the command also serves as the grid item key. Two previews
 * build sample data from resource arrays.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.res.painterArrayResource
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent
import com.lanrotro.ledlamppro.ui.compose.theme.brushWhite

@Composable
fun SceneList(
    modifier: Modifier = Modifier,
    sceneList: List<Triple<String, Int, Int>>,
    onClick: (cmd: Int) -> Unit = {}
) {
    // -1 means no tile is selected until one is tapped; the selection lives only in this
    // composition and is not taken from the caller, so a fresh SceneList starts unselected.
    var curCmd by remember { mutableIntStateOf(-1) }
    LazyVerticalGrid(
        modifier = modifier.fillMaxSize(),
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        sceneList.forEach {
            // The command value is the lazy item key, so commands must be unique within sceneList,
            // because LazyVerticalGrid rejects duplicate keys.
            item(key = it.third) {
                SceneItem(
                    selected = curCmd == it.third,
                    imageRes = it.second,
                    name = it.first,
                    onClick = {
                        curCmd = it.third
                        onClick(it.third)
                    }
                )
            }
        }
    }
}

@Composable
fun SceneItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    @DrawableRes imageRes: Int = R.drawable.scenes_0527_001,
    name: String = stringResource(R.string.string_common_internal_scenes_name_sunrise),
    onClick: () -> Unit = {}
) {
    val selectedItemBrush = ProTheme.colors.selectedItemBrush
    // Unselected tiles still get a 2dp border, drawn with a transparent brush so it stays
    // invisible.
    val brush = if (selected) selectedItemBrush else brushTransparent
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(2.dp, brush, RoundedCornerShape(25.dp))
            .clickable(onClick = onClick)
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )

        // This 48dp strip aligns to the bottom of a box sized by the image, so the name is drawn
        // over the lower part of the picture.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .align(Alignment.BottomCenter)
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = name,
                fontSize = 14.sp,
                style = TextStyle(brush = brushWhite)
            )
        }
    }
}

@Preview
@Composable
private fun SceneScreenPreview() {
    val names = stringArrayResource(R.array.way2mode_bulb_item_name_array)
    val images = painterArrayResource(R.array.scenes_0527_ima_array)
    // Each name is paired with the image at the same index and uses that index as its command, so
    // the image array needs at least as many entries as the name array.
    val items = mutableListOf<Triple<String, Int, Int>>()
    var i = 0
    names.forEach() {
        items.add(Triple(names[i], images[i], i))
        i++
    }
    SceneList(sceneList = items)
}

@Preview
@Composable
private fun SceneItemPreview() {
    // Tapping only ever sets selected to true, so once the preview shows the highlighted border it
    // stays highlighted.
    var selected by remember { mutableStateOf(false) }
    SceneItem(modifier = Modifier
        .width(152.dp)
        .wrapContentHeight(),
        selected = selected,
        onClick = { selected = true })
}
