/*
 * Builds lazy three-column grids of lamp gallery images, showing either a static or a dynamic set
 * depending on the showStatic flag. GalleryList, GalleryList3H, CurtainLampList and
 * SortGalleryList each choose between two LazyVerticalGrid layouts with 15dp content padding and
 * 10dp spacing. Each one remembers a per-mode selection state, starting at -1 or an empty string,
 * and passes it with the callbacks to the cell composables. CurtainLampList and SortGalleryList
 * add full-width header rows above groups whose cells are only emitted while the group is open.
 * Header draws a clickable title row whose arrow turns with its open flag, and the preview fills
 * GalleryList with sample painters.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.model.CurtainLampDataListModel
import com.lanrotro.ledlamppro.ui.compose.res.painterArrayResource

/**
 * Each Pair's second value serves as the lazy item key, so it must be unique within the list it
 * comes from.
 */
@Composable
fun GalleryList(
    modifier: Modifier = Modifier,
    showStatic: Boolean = false,
    staticGalleryList: List<Pair<Int, Int>>,
    dynamicGalleryList: List<Pair<Int, Int>>,
    onCommand: (Boolean, Int) -> Unit = { _, _ -> },
) {
    // Remembered above the branch, so the command state of each mode survives switching showStatic
    // back and forth. Both start at -1.
    var curStaticSendCmd = remember { mutableIntStateOf(-1) }
    var curDynamicSendCmd = remember { mutableIntStateOf(-1) }
    // Both states are remembered on every composition, even though only one grid is composed.
    // Switching to the other mode and back therefore restores each grid's scroll position.
    val staticGridState = rememberLazyGridState()
    val dynamicGridState = rememberLazyGridState()
    // Only this list adds the grey rounded border. The other lists pass their modifier through
    // unchanged.
    val gridModifier = modifier.border(1.dp, Color(0xFFD8D8D8), RoundedCornerShape(10.dp))
    if (showStatic) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = gridModifier,
            state = staticGridState,
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            for (item in staticGalleryList) {
                // A stable key lets Compose keep a cell's state when the list reorders. Lazy grids
                // reject duplicate keys, so two entries with the same second value would fail.
                item(key = item.second) {
                    GalleryListStaticItem(item, curStaticSendCmd, onCommand)
                }
            }
        }
    } else {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = gridModifier,
            state = dynamicGridState,
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            for (item in dynamicGalleryList) {
                item(key = item.second) {
                    // Static and dynamic cells get separate command states, so a selection in one
                    // mode does not show in the other.
                    GalleryListDynamicItem(item, curDynamicSendCmd, onCommand)
                }
            }
        }
    }
}

/**
 * Works like GalleryList, but without the border, and its dynamic entries carry a String instead
 * of an Int as the first value.
 */
@Composable
fun GalleryList3H(
    modifier: Modifier = Modifier,
    showStatic: Boolean = false,
    staticGalleryList: List<Pair<Int, Int>>,
    dynamicGalleryList: List<Pair<String, Int>>,
    onCommand: (Boolean, Int) -> Unit = { _, _ -> },
) {
    var curStaticSendCmd = remember { mutableIntStateOf(-1) }
    var curDynamicSendCmd = remember { mutableIntStateOf(-1) }
    val staticGridState = rememberLazyGridState()
    val dynamicGridState = rememberLazyGridState()
    if (showStatic) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier,
            state = staticGridState,
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            for (item in staticGalleryList) {
                item(key = item.second) {
                    GalleryList3HStaticItem(item, curStaticSendCmd, onCommand)
                }
            }
        }
    } else {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier,
            state = dynamicGridState,
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            for (item in dynamicGalleryList) {
                item(key = item.second) {
                    // GalleryList3HItem returns a function of the item scope, which is invoked at
                    // once with this grid item's scope.
                    GalleryList3HItem(item, onCommand, curDynamicSendCmd)(this)
                }
            }
        }
    }
}

/**
 * Group expansion is not stored here: it comes only from each model's isOpen flag, so a group
 * opens only when the caller supplies updated dataList entries.
 */
@Composable
fun CurtainLampList(
    modifier: Modifier,
    dataList: List<CurtainLampDataListModel>,
    showStatic: Boolean,
    selectable: Boolean = false,
    onGroupClick: (Int, Boolean) -> Unit = { _, _ -> },
    onImageClick: (Boolean, Int, Int) -> Unit = { _, _, _ -> },
) {
    // A single selection string per mode is shared by every image cell of that mode. Both start
    // empty.
    var curStaticSelected = remember { mutableStateOf("") }
    var curDynamicSelected = remember { mutableStateOf("") }
    val staticGridState = rememberLazyGridState()
    val dynamicGridState = rememberLazyGridState()
    if (showStatic) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier,
            state = staticGridState,
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            for (item in dataList.withIndex()) {
                // A span of maxLineSpan makes the folder row fill all three columns. With no key
                // given, the row is identified by its position.
                item(span = {
                    GridItemSpan(maxLineSpan)
                }) {
                    CurtainLampStaticFolderItem(
                        item.value,
                        item.index,
                        onGroupClick
                    )
                }
                if (item.value.isOpen) {
                    // Image cells are added only for open groups, so a closed group costs just its
                    // header row.
                    for (imgItem in item.value.staticImgsList.withIndex()) {
                        // Keys join the group and image indices, for example group 2 image 0 gives
                        // "2_0". The group prefix keeps keys unique across groups.
                        item(key = "${item.index}_${imgItem.index}") {
                            CurtainLampStaticImageItem(
                                item.value,
                                imgItem.value,
                                item.index,
                                imgItem.index,
                                curStaticSelected,
                                selectable,
                                onImageClick
                            )
                        }
                    }
                }
            }
        }
    } else {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier,
            state = dynamicGridState,
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            for (item in dataList.withIndex()) {
                item(span = {
                    GridItemSpan(maxLineSpan)
                }) {
                    // The index and callback come in a different argument order than for the
                    // static folder row.
                    CurtainLampDynamicFolderItem(
                        item.value,
                        onGroupClick,
                        item.index
                    )
                }
                if (item.value.isOpen) {
                    for (imgItem in item.value.dynamicImgsList.withIndex()) {
                        item(key = "${item.index}_${imgItem.index}") {
                            // Unlike the static image cell, the dynamic one receives no selectable
                            // flag.
                            CurtainLampDynamicImageItem(
                                item.value,
                                imgItem.value,
                                item.index,
                                imgItem.index,
                                curDynamicSelected,
                                onImageClick
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Entries are grouped by their ImageType into collapsible sections. Each section shows a header
 * row, then its cells only while the type's name is in the remembered expansion list.
 */
@Composable
fun SortGalleryList(
    modifier: Modifier = Modifier,
    showStatic: Boolean = false,
    staticGalleryList: List<Triple<Int, Int, ImageType>>,
    dynamicGalleryList: List<Triple<String, Int, ImageType>>,
    onCommand: (Boolean, Int) -> Unit = { _, _ -> },
) {
    var curStaticSendCmd = remember { mutableIntStateOf(-1) }
    var curDynamicSendCmd = remember { mutableIntStateOf(-1) }
    val staticGridState = rememberLazyGridState()
    val dynamicGridState = rememberLazyGridState()
    if (showStatic) {
        // Images grouped by type, groups ordered by the type's order
        val groupedByType = remember(staticGalleryList) {
            // groupByTo keeps each group's items in list order. The sorted map compares keys only
            // by order, so when a later type has the same order as an earlier one, its group
            // replaces the earlier group under the first type's key.
            staticGalleryList.groupByTo(LinkedHashMap()) { it.third }
                .toSortedMap(compareBy { it.order })
        }
        // Holds the names of expanded types and starts empty, so every group is closed at first.
        // Because it is remembered inside this branch, it is forgotten and reset whenever
        // showStatic flips.
        val expendList = remember { mutableStateListOf<String>() }
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier,
            state = staticGridState,
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            for (items in groupedByType) {
                item(span = {
                    GridItemSpan(maxLineSpan)
                }) {
                    // The header gets the shared expansion list. The returned function is then
                    // invoked with the grid item scope.
                    SortGalleryListStaticHeader(items, expendList)(this)
                }
                if (expendList.contains(items.key.name)) {
                    for (item in items.value) {
                        // All groups share one grid, so second values must be unique across the
                        // whole static list, not just within a group.
                        item(key = item.second) {
                            SortGalleryListStaticItem(item, onCommand, curStaticSendCmd)(this)
                        }
                    }
                }
            }
        }
    } else {
        // Regrouped whenever the dynamic list changes, under the same distinct-order
        // rule as the static grouping.
        val groupedByType = remember(dynamicGalleryList) {
            dynamicGalleryList.groupByTo(LinkedHashMap()) { it.third }
                .toSortedMap(compareBy { it.order })
        }
        // Like the static branch, this expansion list is reset whenever the grid switches modes.
        val expendList = remember { mutableStateListOf<String>() }
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier,
            state = dynamicGridState,
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            for (items in groupedByType) {
                item(span = {
                    GridItemSpan(maxLineSpan)
                }) {
                    SortGalleryListDynamicHeader(items, expendList)(this)
                }
                if (expendList.contains(items.key.name)) {
                    for (item in items.value) {
                        item(key = item.second) {
                            // Dynamic cells share curDynamicSendCmd, which is separate from the
                            // static command state.
                            SortGalleryListDynamicItem(item, onCommand, curDynamicSendCmd)(this)
                        }
                    }
                }
            }
        }
    }
}

/**
 * A stateless toggle row: it only reports the requested state, so the caller must pass back a new
 * isOpen for the arrow to turn.
 */
@Composable
internal fun Header(
    modifier: Modifier = Modifier,
    title: String = "动物",
    count: Int = 0,
    isOpen: Boolean = false,
    onToggle: (Boolean) -> Unit = {}
) {
    // Remembered on both inputs, so a new click lambda is made only when onToggle or isOpen
    // changes. With isOpen false, a tap calls onToggle(true).
    val onClick = remember(onToggle, isOpen) { { onToggle.invoke(!isOpen) } }
    val headerModifier = modifier
        .fillMaxWidth()
        .height(48.dp)
        .clickable(onClick = onClick)
    Row(
        modifier = headerModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = Color.White, fontSize = 14.sp)
        // The weighted spacer takes up the free width, pushing the count and arrow to the right
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = "$count",
            color = Color.White,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.width(7.dp))
        // clip comes before background so the fill is circular. The 3dp padding insets the icon,
        // and the rotation turns it 90 degrees while open.
        val arrowModifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.secondary)
            .padding(3.dp)
            .rotate(if (isOpen) 90f else 0f)
        Icon(
            painter = painterResource(R.mipmap.ic_back_nobg),
            contentDescription = null,
            modifier = arrowModifier,
            tint = Color.White
        )
    }
}

@Preview
@Composable
private fun GalleryListPreview() {
    // Each sample painter is paired with its index, which gives unique item keys. The same list
    // feeds both modes.
    val list = painterArrayResource(0).mapIndexed { index, item ->
        item to index
    }
    GalleryList(showStatic = true, staticGalleryList = list, dynamicGalleryList = list)
}
