/*
 * Compose building blocks for picking colors: a five-column grid over a mutable state list of
 * nullable ARGB ints, a horizontally scrolling strip of color circles with add and delete buttons,
 * and a four-per-row grid of labeled Color swatches. The public composables keep little state of
 * their own. Selection comes in as an index or a color, and taps go out through callbacks, so the
 * caller updates that value and recomposes. The strip and the labeled grid draw their circles with
 * ColorScrollItem and StaticColorItem, which add a ring only when selected. Previews at the end
 * feed each one sample palettes under a theme chosen by system dark mode.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.integerArrayResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.screen.DefaultColorList
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import kotlin.math.ceil

/**
 * Color grid selection component
 *
 * @param modifier Modifier for this element
 * @param selectedIndex Index of selected color (0-based)
 * @param colorList Mutable list of colors to display
 * @param onSelect Callback when a color is selected
 * @param onEdit Callback for editing a color
 */
@Composable
fun ColorBlackSelect(
    modifier: Modifier = Modifier,
    curSelectColorBlockIndex: Int = -1,
    colorList: SnapshotStateList<Int?>,
    onBlockSelect: (Int, Int?) -> Unit = { _, _ -> },
    onEdit: (Int, Int?) -> Unit = { _, _ -> },
) {
    // Five fixed columns with 24dp gaps in both directions; the grid width, and so each cell's
    // width, comes from the caller's modifier.
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Iterating the snapshot list inside the grid content reads it, so adding, removing or
        // replacing an entry re-runs this block. Each position becomes one unkeyed item, so items
        // are identified by position only, and the selection index and both callbacks are handed
        // unchanged to every item.
        colorList.forEachIndexed { index, item ->
            item {
                // ColorBlackSelectItemContent returns a function, which is then invoked with the
                // grid item scope as its receiver.
                ColorBlackSelectItemContent(
                    color = item,
                    curBlockIndex = curSelectColorBlockIndex,
                    index = index,
                    delete = onEdit,
                    onColorSelect = onBlockSelect,
                )(this)
            }
        }
    }
}

/**
 * Scrollable color list with add/delete buttons
 *
 * @param modifier Modifier for this element
 * @param colorList List of [Int] colors to display
 * @param selectedIndex Index of selected color (0-based)
 * @param onDelete Callback when delete button is clicked
 *        (index)
 * @param onItemClick Callback when a color item is clicked
 *        (index)
 * @param onAdd Callback when add button is clicked
 */
@Composable
fun ColorListWithScrollComponent(
    modifier: Modifier = Modifier,
    colorList: List<Int>,
    selectedIndex: Int = 0,
    onDelete: (Int) -> Unit = {},
    onItemClick: (Int) -> Unit = {},
    onAdd: () -> Unit = {},
) {
    // The list state is owned here, so the scroll position survives recomposition but resets if
    // this composable leaves the composition.
    val state = rememberLazyListState()
    // Keyed on selectedIndex, this runs on entry and again whenever the index changes, cancelling
    // any scroll still in progress. It animates the strip so the selected circle becomes the first
    // visible item.
    LaunchedEffect(selectedIndex) {
        state.animateScrollToItem(selectedIndex)
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the strip all the width left after the two 32dp buttons and their
        // padding, so the buttons stay pinned at the end while the colors scroll.
        LazyRow(
            modifier = Modifier
                .weight(1f)
                .height(40.dp),
            state = state,
        ) {
            // Selection is by position: with selectedIndex 2, only the third circle draws its
            // ring, even if other entries share its color.
            itemsIndexed(colorList) { index, item ->
                ColorScrollItem(
                    color = item,
                    selected = index == selectedIndex,
                    onClick = { onItemClick(index) },
                )
            }
        }
        Row(verticalAlignment = Alignment.Top) {
            // indication = null turns off the press ripple; the remembered interaction source
            // keeps one instance across recompositions.
            Image(
                painter = painterResource(id = ProTheme.drawables.addColor),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 24.dp)
                    .size(32.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = onAdd,
                    ),
            )
            // Delete acts on the current selectedIndex, not on a tapped circle, and passes the
            // index as is, so the caller handles lists that are empty or shorter than it.
            Image(
                painter = painterResource(id = ProTheme.drawables.deleteColor),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 17.dp)
                    .size(32.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = { onDelete(selectedIndex) },
                    ),
            )
        }
    }
}

/**
 * Labeled swatch grid with four swatches per row. Entries are compared by Color value to mark the
 * selection, and a tap reports its flat position in the list.
 */
@Composable
fun StaticColorSelect(
    modifier: Modifier = Modifier,
    color: Color?=null,
    colorList: List<Pair<Color, String>>,
    onColorSelect: (Int, Color) -> Unit
) {
    // Keyed on color, so a new value from the caller resets the local selection. A tap writes here
    // first, so the highlight moves at once even if the caller never passes the color back.
    val selectedColor = remember(color) { mutableStateOf(color)}
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Rows are rounded up: 10 colors give ceil(10 / 4) = 3 rows, while an empty list gives
        // none and leaves an empty column.
        val countRows = ceil(colorList.size.toFloat() / 4).toInt()
        for (row in 0..<countRows) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                for (index in 0..<4) {
                    // Flat position in colorList; in row 2, slot 1 maps to 2 * 4 + 1 = 9.
                    val i = row * 4 + index
                    if (i < colorList.size) {
                        Column(
                            modifier = Modifier.width(36.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Matching on Color equality means duplicate colors in the list
                            // highlight together, while the reported index is the slot that was
                            // tapped.
                            StaticColorItem(
                                modifier = Modifier
                                    .height(36.dp)
                                    .aspectRatio(1f),
                                selected = selectedColor.value == colorList[row * 4 + index].first,
                                color = colorList[row * 4 + index].first,
                                onSelect = {
                                    selectedColor.value = it
                                    onColorSelect(row * 4 + index, it)
                                }
                            )
                            Spacer(Modifier.height(6.dp))
                            Text(
                                text = colorList[row * 4 + index].second,
                                color = ProTheme.colors.text,
                                fontSize = 9.sp
                            )
                        }
                    } else {
                        // Filler slots match the 36dp swatch width, so SpaceBetween spaces a short
                        // last row like a full one. With 10 colors, slots 10 and 11 become
                        // spacers, and entries 8 and 9 stay under the first two columns.
                        Spacer(Modifier.width(36.dp))
                    }
                }
            }
        }
    }
}


/**
 * Circular swatch that shows a ring when selected. With the default 4dp borderWidth, the colored
 * ring is 2dp wide at the outer edge, and the 4dp padding then insets the disc, leaving a 2dp band
 * between ring and fill. The second border is transparent and adds nothing visible. Because
 * clickable comes after the padding, only the inset area responds to taps, and onSelect receives
 * this item's own color.
 */
@Composable
fun StaticColorItem(
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    color: Color = Color.Red,
    borderWidth: Dp = DefaultBorderWidth * 2,
    onSelect: (Color) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .border(
                borderWidth / 2,
                if (selected) color else Color.Transparent,
                CircleShape
            )
            .border(borderWidth, Color.Transparent, CircleShape)
            .padding(borderWidth)
            .clip(CircleShape)
            .background(color)
            .clickable { onSelect(color) }
    )
}

/**
 * Base width for StaticColorItem, which doubles it to 4dp by default.
 */
private val DefaultBorderWidth = 2.dp

/**
 * Color item with circle
 *
 * @param modifier Modifier for this element
 * @param color ARGB color value of the item
 * @param selected Indicates if this element is selected
 * @param onClick Callback when the item is clicked
 */
@Composable
fun ColorScrollItem(
    modifier: Modifier = Modifier,
    color: Int? = 0,
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Worked sizes: the 40dp box minus 1dp padding gives a 38dp drawing area with radius 19dp, so
    // innerRadius is 17dp and the filled disc 15dp. The 2dp outer ring is centered on 19dp and
    // spans 18 to 20dp, so its outer half lands in the 1dp padding, and 3dp of empty space
    // separate disc and ring.
    Box(
        modifier
            .size(40.dp)
            .padding(1.dp)
            .drawBehind {
                val radius = size.minDimension / 2
                val borderWidth = 2.dp.toPx()
                val gapWidth = 2.dp.toPx()
                val innerRadius = radius - borderWidth
                // color must be non-null here, because the !! throws at draw time on null. The
                // default 0 is a fully transparent ARGB value, so it draws no visible disc.
                drawCircle(
                    color = Color(color!!),
                    radius = innerRadius - gapWidth,
                )
                if (selected) {
                    // transparent gap between the filled circle and the outer ring
                    drawCircle(
                        color = Color.Transparent,
                        radius = innerRadius,
                        style = Stroke(width = gapWidth),
                    )
                    // The outer ring reuses the fill color, so selection appears as a same-colored
                    // halo rather than a separate highlight color.
                    drawCircle(
                        color = Color(color),
                        radius = radius,
                        style = Stroke(width = borderWidth),
                    )
                }
            }
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick,
            ),
    )
}

@Preview
@Composable
private fun ColorPreview() {
    // Sample palette from resources. remember without keys builds the state list once, with four
    // null entries appended after the palette colors so the grid also shows items holding null.
    val colors = integerArrayResource(id = R.array.bc_palette_normal_color_block_array)
    val colorList = remember {
        mutableStateListOf<Int?>().apply {
            addAll(colors.toList())
            repeat(4) { add(null) }
        }
    }
    // The theme follows system dark mode, so the preview renders in whichever palette the system
    // uses.
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
        ColorBlackSelect(
            modifier = Modifier.fillMaxWidth(),
            colorList = colorList,
        )
    }
}

@Preview
@Composable
private fun ColorListWithBlackComponentPreview() {
    val colors = integerArrayResource(id = R.array.bc_palette_normal_color_block_array)
    // Callbacks stay at their no-op defaults and the selection is fixed at the first entry, so
    // this preview shows layout only.
    val colorList = remember { colors.toList() }
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
        ColorListWithScrollComponent(
            modifier = Modifier.fillMaxWidth(),
            colorList = colorList,
            selectedIndex = 0,
        )
    }
}

@Preview
@Composable
private fun StaticColorPreview() {
    val colorList = remember { DefaultColorList }
    // Selection lives in the preview, and the callback writes the tapped color back. This
    // exercises the round trip through the color parameter, which re-keys the component's internal
    // state.
    var selectedColor: Color? by remember { mutableStateOf(colorList[0].first) }
    StaticColorSelect(
        modifier = Modifier.fillMaxWidth(),
        color = selectedColor,
        colorList = colorList
    ) { _, color -> selectedColor = color }
}
