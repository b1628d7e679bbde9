/*
 * Shows a tabbed, swipeable grid of light modes. A scrollable tab row and a horizontal pager share
 * one pager state, so tapping a tab animates the pager and swiping moves the tab highlight. Each
 * page lays out its tab's mode items in a fixed-column lazy grid, and each cell reports taps
 * through sendCmd and collect taps through selectCollect. The list component remembers the
 * highlighted cell, the last reported page and the last collect-tap time across recompositions.
 * TwoChCarLightModeItem draws one cell: an image loaded from a path or a resource, a caption and
 * an optional collect icon.
 */
package com.lanrotro.ledlamppro.ui.twochcarlight

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.AutoSizeTextView
import com.lanrotro.ledlamppro.ui.compose.components.ModeCollectItem
import com.lanrotro.ledlamppro.ui.compose.components.TabRowItem
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrush
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import com.lanrotro.ledlamppro.util.isAppDarkMode
import kotlinx.coroutines.launch

/**
 * Each pair in modeListWithTab becomes one tab and one page: first is the tab title, second is the
 * items shown on that page. tabPageSelected is raised once per page change, whether the change
 * came from a tab tap or a swipe.
 */
@Composable
fun TwoChCarLightModeListComponent(
    modifier: Modifier = Modifier,
    modeListWithTab: List<Pair<String, List<ModeCollectItem>>>,
    columnCount: Int = 2,
    sendCmd: (modeItem: ModeCollectItem) -> Unit = {},
    selectCollect: (model: Triple<ModeCollectItem, Int, Int>) -> Unit = {},
    tabPageSelected: (index: Int) -> Unit = {},
) {
    // The page count is read from the list size, so a tab index and its page index are always the
    // same number.
    val pagerState = rememberPagerState { modeListWithTab.size }
    // Holds the page last reported through tabPageSelected, so the pager body can tell a real page
    // change from a recomposition of the same page.
    var lastPage by remember { mutableIntStateOf(pagerState.currentPage) }
    val scope = rememberCoroutineScope()
    // Holds the cmd of the last tapped item; -1 leaves nothing highlighted until the first tap.
    // Because cells are matched by cmd, items on other pages that share the same cmd also show as
    // selected.
    var curSendCmd by remember { mutableIntStateOf(-1) }
    // Time of the last accepted collect tap, used to drop repeat taps that arrive within 100 ms.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 0.dp)
    ) {
        // The indicator has zero height and a transparent color, so the selected tab is shown only
        // by TabRowItem's own selected styling.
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
                    color = Color.Transparent
                )
            },
            divider = {},
        ) {
            modeListWithTab.forEachIndexed { index, pair ->
                TabRowItem(
                    modifier = Modifier.height(26.dp),
                    text = pair.first,
                    selected = pagerState.currentPage == index,
                ) {
                    // The scroll is animated in a coroutine, so the tab tap handler returns at
                    // once and the callbacks below run before the animation finishes.
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                    // Setting lastPage before the animation ends stops the pager check below from
                    // reporting the same page a second time once scrolling stops.
                    lastPage = index
                    tabPageSelected(index)
                }
            }
        }

        // The check at the top of the page body only fires once scrolling has stopped and the
        // current page differs from lastPage. For example, swiping from page 0 to page 1 sets
        // lastPage to 1 and calls tabPageSelected(1) once; later recompositions find the two equal
        // and report nothing.
        HorizontalPager(
            state = pagerState
        ) { _page ->
            if (!pagerState.isScrollInProgress && pagerState.currentPage != lastPage) {
                lastPage = pagerState.currentPage
                tabPageSelected(lastPage)
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnCount),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // _page is the pager's page index into modeListWithTab, so each page shows only
                // its own pair's items.
                modeListWithTab[_page].run {
                    // Item keys come from each item's index field. These keys must be unique
                    // within a page, because lazy grids reject duplicate keys.
                    second.forEachIndexed { index, _modeItem ->
                        item(key = _modeItem.index) {
                            TwoChCarLightModeItem(
                                selected = curSendCmd == _modeItem.cmd,
                                imageRes = _modeItem.image,
                                name = stringResource(_modeItem.name),
                                cmd = _modeItem.cmd,
                                onClick = {
                                    curSendCmd = it
                                    sendCmd(
                                        _modeItem
                                    )
                                },
                                onCollect = {
                                    val currentTime = System.currentTimeMillis()
                                    if (currentTime - lastClickTime > 100) {
                                        // Collect taps less than 100 ms after the previous
                                        // accepted one are ignored. For example, taps at 1000 ms
                                        // and 1050 ms send only the first.
                                        lastClickTime = currentTime
                                        // The page is passed as _page - 1, while index is the
                                        // item's position within its page. A collect tap on the
                                        // fourth item of page 2 therefore sends (item, 1, 3).
                                        selectCollect(Triple(_modeItem, _page - 1, index))
                                    }
                                },
                                bgColor = Color.Transparent,
                                imgPath = _modeItem.imgPath,
                                isCollect = _modeItem.isCollect,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one mode cell. Tapping anywhere on the cell passes its cmd to onClick, while the collect
 * icon has its own separate handler.
 */
@Composable
fun TwoChCarLightModeItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    imageRes: Int = 0,
    name: String = "",
    showCollect: Boolean = false,
    cmd: Int = 0,
    onClick: (cmd: Int) -> Unit = {},
    onCollect: () -> Unit = {},
    bgColor: Color = Color.Transparent,
    imgPath: String = "",
    isCollect: Boolean = false,
) {
    // Selected cells get a brush that depends on the app's dark mode. Unselected cells keep the 2
    // dp border but with a transparent brush, so the cell size does not change on selection.
    val borderBrush = if (isAppDarkMode(LocalContext.current)) horizontalBrush else horizontalBrushLight
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(32.dp))
            .background(color = bgColor)
            .border(
                width = 2.dp,
                brush = if (selected) borderBrush else brushTransparent,
                shape = RoundedCornerShape(32.dp)
            )
            .clickable {
                onClick(cmd)// 选择模式
            }, horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val context = LocalContext.current

        // On API 28 and later the platform ImageDecoder is used to decode images, and below that
        // Coil's GifDecoder is used, so GIF previews can animate on both.
        val _imgLoader = ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
        // A non-empty imgPath takes priority; otherwise the drawable resource id imageRes is
        // loaded.
        val painter = rememberAsyncImagePainter(
            model = if (imgPath.isEmpty()) imageRes else imgPath,
            imageLoader = _imgLoader
        )
        // 使用 Image Composable 显示图像
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(32.dp))
                .background(color = Color(0xFF222429)),
            contentScale = ContentScale.FillBounds,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp)
                .padding(bottom = 5.dp)
                .height(36.dp)
                .clip(RoundedCornerShape(8.dp))
                .align(Alignment.CenterHorizontally)

        ) {
            // The caption box takes all the width the collect icon leaves over, so the name stays
            // centered in the remaining space.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f), contentAlignment = Alignment.Center
            ) {
                AutoSizeTextView(
                    text = name, fontSize = 12
                )
            }
            // The collect icon appears only when showCollect is true, and its image switches
            // between the collected and uncollected drawables according to isCollect.
            if (showCollect) {
                // A remembered interaction source with null indication gives the icon its own tap
                // target without a ripple.
                val interactionSource =
                    remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(if (isCollect) R.mipmap.ic_mode_collect else R.mipmap.ic_mode_uncollect),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                        .size(24.dp)
                        .clickable(
                            indication = null,
                            interactionSource = interactionSource
                        ) { onCollect() },
                )
            }
        }
    }
}
