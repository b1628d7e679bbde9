/*
 * Renders grids of mode tiles in Compose and reports taps through a sendCmd callback as integer
 * commands. Each list composable remembers one curSendCmd or selected index, and the tile wrappers
 * write the tapped command into it before forwarding. A tile draws its selection border when its
 * command matches that value. The two tabbed variants pair a tab strip with a HorizontalPager on
 * one PagerState: a tab tap animates the pager and reports the index, and a swipe is reported when
 * a page composes and finds currentPage different from a stored lastPage. Tiles load pictures
 * through a Coil ImageLoader whose decoder is chosen by API level, and the Preview functions only
 * build sample lists from resource arrays.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.integerArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.res.painterArrayResource
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrush
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import com.lanrotro.ledlamppro.util.isAppDarkMode
import kotlinx.coroutines.launch

/**
 * 带 TabRow 的模式列表组件
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ModeListWithTabRowComponent(
    modifier: Modifier = Modifier,
    modeListWithTab: List<Pair<String, List<ModeItem>>>,
    sendCmd: (Int) -> Unit = {},
    tabPageSelected: (Int) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp, top = 10.dp),
    ) {
        // The page count lambda reads modeListWithTab.size, so the pager follows the list's
        // length, and an empty list gives no pages.
        val pagerState = rememberPagerState { modeListWithTab.size }
        // Starting at the initial page means the first page composition sees no change and does
        // not call tabPageSelected.
        var lastPage by remember { mutableStateOf(pagerState.currentPage) }
        val scope = rememberCoroutineScope()
        // -1 means nothing has been sent yet. The state is shared by every page, so a highlight
        // survives page switches, and a tile on any page whose cmd equals it is highlighted.
        val curSendCmd = remember { mutableIntStateOf(-1) }

        // The indicator has zero height and a transparent colour, so only TabRowItem's selected
        // flag shows the current tab. tabPositions is indexed by currentPage, which has to stay
        // within the tab count.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .height(26.dp)
                .clip(RoundedCornerShape(25.dp))
                .background(ProTheme.colors.topTabBarColor),
            containerColor = Color.Transparent,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    height = 0.dp,
                    color = Color.Transparent,
                )
            },
            divider = {},
            tabs = {
                modeListWithTab.forEachIndexed { i, (tabText, _) ->
                    TabRowItem(
                        modifier = Modifier.height(26.dp),
                        text = tabText,
                        selected = pagerState.currentPage == i,
                        onClick = {
                            scope.launch {
                                // tabPageSelected fires right away, before the animation ends.
                                // While the pager scrolls, the page check below may also report
                                // the pages currentPage passes through, so the callback can get
                                // the same index more than once.
                                pagerState.animateScrollToPage(i)
                            }
                            tabPageSelected(i)
                        }
                    )
                }
            }
        )

        HorizontalPager(
            state = pagerState
        ) { curIndex ->
            if (pagerState.currentPage != lastPage) {
                // lastPage is written before the callback so the other pages composing in the same
                // pass see equal values and skip it. Example: a swipe from 0 to 1 makes
                // currentPage 1 while lastPage is 0, so lastPage becomes 1 and tabPageSelected(1)
                // runs once.
                lastPage = pagerState.currentPage
                tabPageSelected(lastPage)
            }
            // Each page builds its own two-column grid for curIndex, which can differ from
            // currentPage while neighbouring pages are composed during a swipe.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                contentPadding = PaddingValues(vertical = 16.dp, horizontal = 16.dp),
            ) {
                // Items are keyed by cmd, so commands must be unique within a page, because lazy
                // layouts reject duplicate keys.
                modeListWithTab[curIndex].second.forEach { modeItem ->
                    item(key = modeItem.cmd) {
                        ModeListWithTabItem(modeItem, sendCmd, curSendCmd)
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ModeListWithTabRowComponentPreview() {
    // Names and commands are paired by position, so the command array needs at least as many
    // entries as the name array, or cmds[i] throws.
    val names = painterArrayResource(R.array.sy_mode_name_basic_array)
    val cmds = integerArrayResource(id = R.array.sy_mode_cmd_basic_array)
    
    val newList = mutableListOf<ModeItem>()
    for (i in names.indices) {
        newList.add(ModeItem(0, names[i], cmds[i]))
    }
    
    val modeList = mutableListOf<Pair<String, List<ModeItem>>>()
    // The range 0..8 includes both ends, so the preview shows nine tabs that all share the same
    // list.
    for (i in 0..8) {
        modeList.add("基本" to newList)
    }
    ModeListWithTabRowComponent(modeListWithTab = modeList)
}

/**
 * 模式列表 - 2列网格
 */
@Composable
fun ModeListComponent(
    modeList: SnapshotStateList<ModeItem>,
    sendCmd: (Int) -> Unit = {}
) {
    // The state is remembered per grid, so the highlight belongs to this component only and is
    // lost when the grid leaves composition.
    val curSendCmd = remember { mutableIntStateOf(-1) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(horizontal = 32.dp),
    ) {
        // Reading the SnapshotStateList in the grid content lets adds and removals rebuild the
        // items. The cmd keys keep each tile's state tied to its mode, not to its position.
        modeList.forEach { modeItem ->
            item(key = modeItem.cmd) { ModeListItem(modeItem, sendCmd, curSendCmd) }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NewModeListComponent(
    modifier: Modifier = Modifier, modeList: SnapshotStateList<ModeItem>,
    perColumnCount: Int = 2, sendCmd: (Int) -> Unit = {}
) {
    val curSendCmd = remember { mutableIntStateOf(-1) }
    // perColumnCount goes to GridCells.Fixed, which requires a positive count.
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(perColumnCount),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(vertical = 16.dp, horizontal = 32.dp),
    ) {
        modeList.forEach { modeItem ->
            item(key = modeItem.cmd) { NewModeListItem(modeItem, sendCmd, curSendCmd) }
        }
    }
}

@Composable
fun TwoLineModeListComponent(
    modeList: SnapshotStateList<ModeItem>,
    sendCmd: (Int) -> Unit = {},
) {
    // modeIndex is the position in the full modeList of the mode now shown in slot 1, and it
    // starts there. curSelectedIndex is a position in the shown list, with -1 meaning nothing is
    // selected.
    var modeIndex = remember { mutableIntStateOf(1) }
    var curSelectedIndex = remember { mutableIntStateOf(-1) }
    var lazyGridState = rememberLazyGridState()
    // The copy is made from modeList on each composition and then trimmed, so modeList needs at
    // least four items or removeRange throws. Example: A,B,C,D,E shows as A,B,E, while B, C and D
    // stay at positions 1 to 3 of modeList for the slot-1 cycle.
    var showModeList = modeList.toMutableStateList()
    // 显示列表中不含下标 2、3 的两项
    showModeList.removeRange(2, 4)
    LazyVerticalGrid(
        state = lazyGridState,
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(horizontal = 32.dp),
    ) {
        // Selection compares the position index, not cmd, so the highlight stays on slot 1 when
        // its mode is swapped.
        showModeList.forEachIndexed { index, modeItem ->
            item(key = modeItem.cmd) {
                NewModeItemComponent(
                    isSelected = curSelectedIndex.intValue == index,
                    modeIcon = modeItem.image,
                    modeName = stringResource(modeItem.name),
                    modeCmd = modeItem.cmd,
                    sendCmd = { cmd ->
                        // Clicking the already selected second slot cycles it through modes 1, 2
                        // and 3 and sends the newly cycled mode's command.
                        if (index == 1 && curSelectedIndex.intValue == index) {
                            // Starting from 1, repeated taps step 1→2→3→1, so slot 1 shows
                            // modeList[2], then [3], then [1] again.
                            modeIndex.intValue = if (modeIndex.intValue == 1) 2 else if (modeIndex.intValue == 2) 3 else 1
                            val newModeItem = modeList[modeIndex.intValue]
                            // Removing and then inserting at 1 replaces only that slot. The new
                            // item carries a different cmd key, so the grid treats it as a new
                            // tile.
                            showModeList.removeAt(1)
                            showModeList.add(index = 1, element = newModeItem)
                            sendCmd(newModeItem.cmd)
                        } else {
                            // A first tap on any slot only selects it and sends its own command.
                            // For slot 1, cycling starts from the second tap.
                            curSelectedIndex.intValue = index
                            sendCmd(cmd)
                        }
                    },
                    imgPath = modeItem.imgPath
                )
            }
        }
    }
}

/**
 * 模式单项组件
 */

@Composable
fun ModeItemComponent(
    selected: Boolean = false,
    @DrawableRes image: Int = 0,
    @StringRes text: Int = R.string.common_mode_blue_gradient,
    index: Int = 0,
    onSelect: (Int) -> Unit = {},
    backgroundColor: Color = Color.Black
) {
    // The tile is 148dp wide and 196dp tall: a 148dp square image plus 48dp left for the label
    // box.
    val shape = RoundedCornerShape(21.dp)
    val selectedItemBrush = ProTheme.colors.selectedItemBrush
    // Keyed on onSelect and index, the click lambda keeps the same instance across recompositions
    // until either key changes. index is the value handed back, and ModeListItem passes the cmd.
    val onClick = remember(onSelect, index) { { onSelect(index) } }
    Column(
        modifier = Modifier
            .width(148.dp)
            .height(148.dp + 48.dp)
            .clip(shape)
            .background(backgroundColor)
            .border(
                width = 2.dp,
                brush = if (selected) selectedItemBrush else brushTransparent,
                shape = shape
            )
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val context = LocalContext.current
        // From Android P (API 28) the platform ImageDecoder is used through ImageDecoderDecoder.
        // Older versions use Coil's GifDecoder, so animated images play on both.
        val imageLoader = ImageLoader.Builder(context).components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }.build()
        // The model is a drawable resource id, which Coil loads as an Android resource.
        Image(
            rememberAsyncImagePainter(
                model = image,
                imageLoader = imageLoader
            ),
            modifier = Modifier.size(148.dp),
            contentDescription = null,
        )
        // fillMaxSize inside the fixed-height Column takes only the 48dp left below the image.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0XFF202226)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(text),
                fontSize = 14.sp,
                color = Color(0XFFC3C8D9)
            )
        }
    }
}

@Composable
fun NewModeItemComponent(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    @DrawableRes modeIcon: Int = 0,
    modeName: String = stringResource(R.string.common_mode_blue_gradient),
    modeCmd: Int = 0,
    sendCmd: (Int) -> Unit = {},
    backgroundColor: Color = Color.Transparent,
    imgPath: String = "",
) {
    // The border brush follows isAppDarkMode, unlike ModeItemComponent, which takes the theme's
    // selectedItemBrush.
    val selectedItemBrush = if (isAppDarkMode(LocalContext.current)) {
        horizontalBrush
    } else {
        horizontalBrushLight
    }
    val shape = RoundedCornerShape(32.dp)
    // A tap always sends this tile's own modeCmd. The selection bookkeeping is left to the sendCmd
    // passed in by the list wrappers.
    val onClick = remember(sendCmd, modeCmd) { { sendCmd(modeCmd) } }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(backgroundColor)
            .border(
                width = 2.dp,
                brush = if (isSelected) selectedItemBrush else brushTransparent,
                shape = shape
            )
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val context = LocalContext.current
        val imageLoader = ImageLoader.Builder(context).components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }.build()
        // A non-empty imgPath wins, and Coil gets that String. Otherwise it gets the modeIcon
        // resource id.
        Image(
            rememberAsyncImagePainter(
                model = imgPath.ifEmpty { modeIcon },
                imageLoader = imageLoader
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(32.dp))
                .background(Color(0xff222429)),
            contentScale = ContentScale.FillBounds,
        )
        // The label area is a fixed 36dp high, inset 5dp at the sides and bottom, so long names
        // must shrink instead of growing the tile.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp)
                .padding(bottom = 5.dp)
                .height(36.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center,
        ) {
            AutoSizeTextView(text = modeName, fontSize = 12)
        }
    }
}

@Composable
fun AutoSizeTextView(
    text: String = "",
    fontSize: Int = 15,
    color: Color = Color(getResourceData(LocalContext.current, R.attr.primaryTextColor)),
    maxLines: Int = 1
) {
    // readyToDraw keeps the text invisible until a layout fits, so the shrinking steps never show.
    // textSize starts at fontSize and is remembered across recompositions.
    var readyToDraw by remember { mutableStateOf(false) }
    var textSize by remember { mutableStateOf(fontSize.sp) }
    Text(
        text = text,
        modifier = Modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        fontSize = textSize,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = { result ->
            if (result.didOverflowHeight) {
                // didOverflowHeight also covers going past maxLines, so a name that would wrap
                // shrinks as well. Each new size triggers another layout and another callback.
                // From 12sp the steps are 11.4, then 10.83, and so on until the text fits.
                textSize *= 0.95 // 每次减小5%字号
            } else {
                readyToDraw = true
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun ModeItemComponentPreview() {
    // Uses every default, which is a resource id of 0 for the image and the blue-gradient string
    // for the label.
    ModeItemComponent()
}

@Preview(showBackground = true)
@Composable
private fun ModeListComponentPreview() {
    val names = painterArrayResource(R.array.sy_mode_name_basic_array)
    val cmds = integerArrayResource(id = R.array.sy_mode_cmd_basic_array)
    val newList = mutableListOf<ModeItem>()
    for (i in names.indices) {
        newList.add(ModeItem(0, names[i], cmds[i]))
    }
    // toMutableStateList copies the plain list into the SnapshotStateList the component requires.
    ModeListComponent(newList.toMutableStateList())
}

@Preview(showBackground = true)
@Composable
private fun NewModeListComponentPreview() {
    val names = painterArrayResource(R.array.sy_mode_name_basic_array)
    val cmds = integerArrayResource(id = R.array.sy_mode_cmd_basic_array)
    val newList = mutableListOf<ModeItem>()
    for (i in names.indices) {
        newList.add(ModeItem(0, names[i], cmds[i]))
    }
    // Uses the default of two columns and a no-op sendCmd.
    NewModeListComponent(modeList = newList.toMutableStateList())
}

/**
 * 带 Tab 的字符串模式列表组件
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ModeStringListWithTabRowComponent(
    modeListWithTab: List<Pair<String, List<ModeStringItem>>>,
    sendCmd: (cmd: Int, mode: Int) -> Unit = { _, _ -> },
    tabPageSelected: (Int) -> Unit = {}
) {
    // The tabs here sit in a plain Row with weight(1f), so they share the width equally and the
    // strip does not scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 15.dp, end = 15.dp),
    ) {
        val pagerState = rememberPagerState { modeListWithTab.size }
        // lastPage is kept as a MutableState object, not a delegated var, so ModeStringListPage
        // can read and update the same value.
        val lastPage = remember { mutableStateOf(pagerState.currentPage) }
        val scope = rememberCoroutineScope()
        // One state serves all pages and compares cmd only, so a matching cmd on another page also
        // shows as selected.
        val curSendCmd = remember { mutableIntStateOf(-1) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(26.dp)
                .clip(RoundedCornerShape(25.dp))
                .background(ProTheme.colors.topTabBarColor),
        ) {
            modeListWithTab.forEachIndexed { i, (tabText, _) ->
                TabRowItem(
                    modifier = Modifier.weight(1f),
                    text = tabText,
                    selected = pagerState.currentPage == i,
                    onClick = {
                        scope.launch {
                            pagerState.animateScrollToPage(i)
                        }
                        tabPageSelected(i)
                    }
                )
            }
        }

        // The page-change check and the grid live in ModeStringListPage, which takes the shared
        // pager state and lastPage.
        HorizontalPager(
            state = pagerState
        ) { curIndex ->
            ModeStringListPage(
                curIndex,
                pagerState,
                tabPageSelected,
                lastPage,
                modeListWithTab,
                sendCmd,
                curSendCmd
            )
        }
    }
}

// A grid tile of ModeListComponent; tapping records the command as sent, then sends it.
@Composable
private fun ModeListItem(modeItem: ModeItem, sendCmd: (Int) -> Unit, curSendCmd: MutableIntState) = ModeItemComponent(
    selected = curSendCmd.intValue == modeItem.cmd,
    image = modeItem.image,
    text = modeItem.name,
    index = modeItem.cmd,
    onSelect = remember(sendCmd) { { cmd: Int -> curSendCmd.intValue = cmd; sendCmd(cmd) } }
)

// A grid tile of NewModeListComponent and of each ModeListWithTabRowComponent page.
@Composable
private fun NewModeListItem(modeItem: ModeItem, sendCmd: (Int) -> Unit, curSendCmd: MutableIntState) = NewModeItemComponent(
    isSelected = curSendCmd.intValue == modeItem.cmd,
    modeIcon = modeItem.image,
    modeName = stringResource(modeItem.name),
    modeCmd = modeItem.cmd,
    imgPath = modeItem.imgPath,
    sendCmd = remember(sendCmd) { { cmd: Int -> curSendCmd.intValue = cmd; sendCmd(cmd) } },
)

@Composable
private fun ModeListWithTabItem(modeItem: ModeItem, sendCmd: (Int) -> Unit, curSendCmd: MutableIntState) =
    NewModeListItem(modeItem, sendCmd, curSendCmd)

// One page of ModeStringListWithTabRowComponent; a tap sends this page with the command.
@Composable
private fun ModeStringListPage(
    page: Int,
    pagerState: PagerState,
    tabPageSelected: (Int) -> Unit,
    lastPage: MutableState<Int>,
    modeListWithTab: List<Pair<String, List<ModeStringItem>>>,
    sendCmd: (Int, Int) -> Unit,
    curSendCmd: MutableIntState
) {
    // This works like the check in ModeListWithTabRowComponent: lastPage is updated first, so
    // tabPageSelected runs once per change of currentPage.
    if (pagerState.currentPage != lastPage.value) {
        lastPage.value = pagerState.currentPage
        tabPageSelected(lastPage.value)
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Tiles are keyed by cmd, so commands must be unique within a page.
        for (modeItem in modeListWithTab[page].second) {
            item(key = modeItem.cmd) {
                NewModeItemComponent(
                    isSelected = curSendCmd.intValue == modeItem.cmd,
                    modeIcon = modeItem.image,
                    modeName = modeItem.name,
                    modeCmd = modeItem.cmd,
                    sendCmd = remember(sendCmd, page) {
                        { cmd: Int -> curSendCmd.intValue = cmd; sendCmd(page, cmd) }
                    },
                    imgPath = modeItem.imgPath,
                )
            }
        }
    }
}
