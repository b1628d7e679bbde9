/*
 * Compose pieces of the two-line point DIY effect editor: a name field with a colour swatch, a
 * scrolling mode row, colour-picker tabs with a settings button, the colour list with add and
 * delete, RGB sliders and a preset colour grid. Most pieces keep only small local state, such as
 * the typed name or the selected colour or block. They pass every user action straight to the
 * caller's listeners, which hold the effect data itself. ColorBlocksCardSetIndex writes the grid's
 * selected-block state from outside the grid.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.integerArrayResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.dialog.EditTextField
import com.lanrotro.ledlamppro.ui.compose.screen.ColorAndBrightness
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent
import com.lanrotro.ledlamppro.ui.compose.theme.color2C2B30
import com.lanrotro.ledlamppro.ui.compose.theme.color868686

// Parts of the two-line point DIY effect editor.

/**
 * The effect name over a strip of its colours; every edit is reported at once.
 */
@Composable
fun EffectDiyNameView(colors: MutableList<Int>, name: String, modifyNameListener: (String) -> Unit) {
    // Remembered once, so a later name from the caller does not replace the typed text. The
    // listener receives every keystroke, not just a final value.
    val text = remember { mutableStateOf(name) }
    // A gradient needs at least two colours, so a single colour is doubled into a flat fill; for
    // example, [red] becomes [red, red]. Two or more colours run left to right.
    val strip = colors.map { Color(it) }.let { if (it.size > 1) Brush.horizontalGradient(it) else Brush.linearGradient(it + it) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(40.dp).background(strip, CircleShape))
        EditTextField(
            Modifier.weight(1f).padding(start = 16.dp).height(40.dp), text.value,
            { text.value = it; modifyNameListener(it) }, singleLine = true
        )
    }
}

/**
 * One mode name in the scrolling mode row.
 */
@Composable
fun ModeScrollItem(modifier: Modifier = Modifier, text: String, selected: Boolean, onClick: () -> Unit) {
    // The background and click area are applied before the padding, so the whole padded pill is
    // tappable and highlighted.
    Text(
        text, modifier
            .background(if (selected) ProTheme.colors.selectedItemBrush else brushTransparent, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        Color.White, 12.sp
    )
}

/**
 * The mode names in one scrolling row, with a button that opens the full list.
 */
@Composable
fun ModeListWithScrollComponent(
    modifier: Modifier = Modifier,
    titleList: List<String>,
    currentMode: Int,
    selectModeListener: (Int) -> Unit,
    changeListener: () -> Unit = {},
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        LazyRow(Modifier.weight(1f)) {
            // Each item's key is its index, and each item's content comes from calling the lambda
            // returned by ModeListItemContent with the item scope and index.
            items(
                titleList.size, ModeListItemKey({ index, _ -> index }, titleList), ModeListItemContentType(titleList)
            ) { ModeListItemContent(titleList, currentMode, selectModeListener)(this, it) }
        }
        // Opens the full mode list through changeListener; by default it does nothing.
        Image(
            painterResource(R.mipmap.ic_back_nobg), null,
            Modifier.size(28.dp).clickable(onClick = changeListener)
        )
    }
}

/**
 * The kinds of colour picker as tabs, and the direction/speed/density settings button, dimmed
 * when the mode has none.
 */
@Composable
fun ColorSelectType(
    colorBlockList: List<String>,
    currentIndex: Int,
    canConfig: Boolean,
    selectColorBlockListener: (Int) -> Unit,
    setListener: () -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Tab i reports i; the caller decides whether currentIndex follows.
        Row(Modifier.weight(1f).height(26.dp).background(color2C2B30, RoundedCornerShape(25.dp))) {
            colorBlockList.forEachIndexed { index, title ->
                TabRowItem(Modifier.weight(1f), text = title, selected = index == currentIndex) { selectColorBlockListener(index) }
            }
        }
        // When canConfig is false, the icon is drawn at 30% opacity and clickable(enabled = false)
        // ignores taps, so setListener never runs.
        Image(
            painterResource(R.mipmap.ic_setting), null,
            Modifier.padding(start = 12.dp).size(26.dp).alpha(if (canConfig) 1f else 0.3f)
                .clickable(enabled = canConfig, onClick = setListener)
        )
    }
}

/**
 * The effect's colours in a scrolling row with add and delete; a tap reports the colour's
 * position counted from 1.
 */
@Composable
fun ColorProgressBar(
    maxBrightness: Int,
    brightness: MutableIntState,
    maxColorCount: Int,
    colorNumber: Int,
    coreColorList: SnapshotStateList<ColorAndBrightness>,
    addColorListener: () -> Unit,
    removeColorListener: (Int) -> Unit,
    selectColorListener: (Int) -> Unit,
) {
    // Starts on the last colour; for an empty list the value is -1, which the clamp below handles.
    val selected = remember { mutableIntStateOf(coreColorList.size - 1) }
    ColorListWithScrollComponent(
        colorList = coreColorList.map { it.color },
        selectedIndex = selected.intValue.coerceIn(0, (coreColorList.size - 1).coerceAtLeast(0)),
        onDelete = removeColorListener,
        onItemClick = {
            selected.intValue = it
            selectColorListener(it + 1)
        },
        onAdd = {
            addColorListener()
            selected.intValue = coreColorList.size - 1
        },
    )
}

/**
 * The red, green and blue sliders.
 */
@Composable
fun ColorProgressBlock2(onColorChange: (Int, Int, Int) -> Unit) =
    RGBProgressView(containerColor = color868686) { (r, g, b) -> onColorChange(r, g, b) }

/**
 * The grid of preset colour blocks; a tap frames the block and reports its colour.
 */
@Composable
fun ColorBlocksCard(onValueChange: (Int) -> Unit) {
    // Reads the preset colours from an int array resource on each composition. The selected index
    // starts at -1, before any block is tapped.
    val items = integerArrayResource(R.array.tl_effect_normal_color_block_card_array).toList()
    val curIndex = remember { mutableIntStateOf(-1) }
    LazyVerticalGrid(
        GridCells.Fixed(4), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Each cell comes from calling the lambda returned by ColorBlockItem with the grid item
        // scope and index. Every cell shares curIndex, so tapping one moves the frame from the
        // previously tapped block.
        items(items.size) { ColorBlockItem(items, onValueChange, curIndex)(this, it) }
    }
}

/**
 * Writes the grid's shared selected index. For example, passing 3 selects the fourth block, and
 * passing -1 returns the grid to its starting value.
 */
internal fun ColorBlocksCardSetIndex(curIndex: MutableIntState, index: Int) {
    curIndex.intValue = index
}
