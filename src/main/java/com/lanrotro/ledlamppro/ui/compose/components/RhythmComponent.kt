/*
 * Provides Compose widgets for picking a mode: a swipeable card carousel and several rows of
 * selectable buttons. The carousel scales and fades the side cards, draws one dot per page, and
 * reports the centred page to its caller. The carousel also scrolls to initialPage whenever the
 * caller changes it. Each button bar holds its own selected list position, seeded from
 * selectedIndex and reset when that value or the list size changes. A click moves the highlight at
 * once and passes the Pair's second value, not the position, to onSelect. SYMicModeButton resolves
 * string resource ids into names and then reuses the scrollable bar.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.color2E3037
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrush
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.absoluteValue

@Composable
fun MicModeHorizontalPager(
    modifier: Modifier = Modifier,
    userScrollEnabled: Boolean = true,
    initialPage: Int = 0,
    pageCount: Int = 8,
    onPageChange: (Int) -> Unit,
    content: @Composable (Int) -> Unit = {
        MicModeItemComponent(imageRes = R.drawable.gif3_h_40_p1_device)
    }
) {
    // The pageCount lambda is read by the pager state, while initialPage only seeds a newly
    // created state; later changes to initialPage reach the pager through the LaunchedEffect at
    // the end of this function.
    val pageState = rememberPagerState(initialPage = initialPage) { pageCount }
    Box(modifier = modifier.fillMaxSize()) {
        HorizontalPager(
            state = pageState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 54.dp),
            pageSpacing = 0.dp,
            userScrollEnabled = userScrollEnabled,
            reverseLayout = false,
            verticalAlignment = Alignment.CenterVertically,
            key = null
        ) { page ->
            // 两侧页面自动缩小，并透明化
            Card(
                modifier = Modifier
                    .graphicsLayer {
                        // Signed distance of this page from the centre, in pages: with currentPage
                        // 2 and offset fraction 0.4, page 3 gets (2 - 3) + 0.4 = -0.6, so its
                        // fraction is 1 - 0.6 = 0.4 and its scale is 0.85 + 0.15 * 0.4 = 0.91.
                        val pageOffset =
                            ((pageState.currentPage - page) + pageState.currentPageOffsetFraction)
                        // 如果滑到中间刚好为1，滑到两边为0
                        lerp(
                            start = 0.85f, stop = 1f, fraction = 1f - pageOffset.absoluteValue.coerceIn(
                                0f, 1f
                            )
                        ).also { scaleX = it; scaleY = it }
                        // Uses the same clamped fraction as the scale, so the page at -0.6 gets
                        // alpha 0.5 + 0.5 * 0.4 = 0.7, and any page a whole page or more away
                        // stays at 0.5.
                        alpha = lerp(
                            start = 0.5f, stop = 1f, fraction = 1f - pageOffset.absoluteValue.coerceIn(
                                0f, 1f
                            )
                        )
                    }
                    .wrapContentSize()
                    .clip(RoundedCornerShape(24.dp)),
                colors = CardDefaults.cardColors(containerColor = ProTheme.colors.bottomBarBg)
            ) {
                // The caller's content draws the whole card body; the pager only supplies the page
                // index and the transform.
                content(page)
            }
        }
        // Uses pageCount again, so the number of dots always matches the number of pages.
        DotIndicators(
            count = pageCount,
            state = pageState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp)
        )
        // Holding the callback in updated state lets the effect below keep running across
        // recompositions while still calling the newest lambda.
        val currentOnPageChange = rememberUpdatedState(onPageChange)
        LaunchedEffect(pageState) {
            // snapshotFlow emits the current page once at start and then each time the value
            // changes, so the caller also hears the initial page; collectLatest drops an
            // unfinished callback when a newer page arrives.
            snapshotFlow { pageState.currentPage }.collectLatest {
                currentOnPageChange.value(it)
            }
        }
        // Keyed on initialPage, so it also runs on first composition, when the pager already sits
        // on that page; after that a new initialPage animates the pager, and the flow above
        // reports the page it lands on.
        LaunchedEffect(initialPage) {
            pageState.animateScrollToPage(initialPage)
        }
    }
}

/**
 * 设备动图
 */
@Composable
private fun MicModeItemComponent(modifier: Modifier = Modifier, imageRes: Int = R.drawable.gif3_h_40_p1_device) {
    // Builds a Coil loader that can play animated drawables, so a GIF resource animates instead of
    // showing a single frame.
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // ImageDecoderDecoder needs the platform ImageDecoder, which exists from API 28 (P);
            // older devices fall back to GifDecoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()
    val painter = rememberAsyncImagePainter(model = imageRes, imageLoader = imageLoader)

    // The card is a fixed 267 by 322 dp; the uneven padding leaves the image a 195 by 206 dp area.
    Surface(shape = RoundedCornerShape(24.dp), color = color2E3037) {
        Box(modifier = modifier
            .size(267.dp, 322.dp)
            .padding(start = 36.dp, top = 48.dp, end = 36.dp, bottom = 68.dp), contentAlignment = Alignment.Center) {
            // Crop scales the image to fill the padded area and trims any overflow, and the 12 dp
            // clip rounds what remains.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp))
                    .background(color2E3037),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Opaque ARGB dot colours for unselected and selected states.
 */
val unSelectedDotIndicators = Color(0xFF2C2B30)
val selectedDotIndicators = Color(0xFFC3C8D9)

@Composable
private fun DotIndicators(count: Int, state: PagerState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each dot is 4 dp plus 4 dp padding on each side, so every page adds 12 dp and eight
        // pages make a 96 dp row.
        for (i in 0 until count) {
            // currentPage switches once a swipe passes the halfway point, so the highlight jumps
            // at that moment and does not slide.
            val color = if (state.currentPage == i) ProTheme.colors.selectedDotIndicators else ProTheme.colors.unSelectedDotIndicators
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(4.dp)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}

@Preview
@Composable
private fun MicModeHorizontalPagerComponentPreview() {
    // Builds eight identical entries only to size the pager; the content lambda ignores the page
    // index, so every page shows the same default animation.
    MicModeHorizontalPager(
        pageCount = listOf(
            R.drawable.image_tv_bg_open,
            R.drawable.image_tv_bg_open,
            R.drawable.image_tv_bg_open,
            R.drawable.image_tv_bg_open,
            R.drawable.image_tv_bg_open,
            R.drawable.image_tv_bg_open,
            R.drawable.image_tv_bg_open,
            R.drawable.image_tv_bg_open
        ).size,
        onPageChange = {},
        content = { MicModeItemComponent() })
}

/***************************************************** MicModeButton ********************************************************/

/**
 * 模式名称为字符串资源，显示前先转换为文字
 */
@Composable
fun SYMicModeButton(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    modeList: SnapshotStateList<Pair<Int, Int>>,
    onSelect: (index: Int) -> Unit = {},
) {
    val context = LocalContext.current
    // Keyed on the list size only, so the names are resolved again when entries are added or
    // removed; replacing an entry without changing the size keeps the old names.
    val modeListName = remember(modeList.size) {
        mutableStateListOf<Pair<String, Int>>().apply {
            // Each id is resolved with the context's current locale and paired with its unchanged
            // mode value.
            modeList.forEach { add(Pair(context.getString(it.first), it.second)) }
        }
    }
    ScrollableMicModeButton(modifier, selectedIndex, modeListName, onSelect)
}

@Preview
@Composable
private fun SYMicModeButtonPreview() {
    val modeList = remember {
        mutableStateListOf(
            Pair(R.string.string_mode_energy_one, 0),
            Pair(R.string.string_mode_rhythm_one, 1),
            Pair(R.string.string_mode_spectrum_one, 2),
            Pair(R.string.string_mode_scroll_one, 3),
            Pair(R.string.string_mode_energy_two, 4),
            Pair(R.string.string_mode_rhythm_two, 5),
            Pair(R.string.string_mode_spectrum_two, 6),
            Pair(R.string.string_mode_scroll_two, 7)
        )
    }
    // The preview follows the system dark setting to choose the palette.
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT, false) {
        SYMicModeButton(modeList = modeList)
    }
}

/**
 * 一行四个
 */
@Composable
fun MicModeButtonV5(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selectedIndex: Int = 0,
    modeList: SnapshotStateList<Pair<String, Int>>,
    onSelect: (index: Int) -> Unit = {},
) {
    // The remembered position is reset to selectedIndex whenever the caller passes a new value or
    // the list changes size; between those changes, clicks update it locally.
    val currentIndex = remember(modeList.size, selectedIndex) { mutableIntStateOf(selectedIndex) }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        // Integer division makes only full rows of four: ten entries give two rows, and entries 8
        // and 9 are not shown.
        repeat(modeList.size / 4) { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.Top) {
                // Each button gets weight 1f, so the four share the row width equally after the 5
                // dp gaps.
                repeat(4) { columns ->
                    val index = (row * 4 + columns)
                    // index is the list position used for highlighting, while onSelect receives
                    // the entry's second value; in this preview the two match, but callers may
                    // pair names with other values.
                    MicModeItemV5(
                        modifier = Modifier.weight(1f),
                        enabled = enabled,
                        name = modeList[index].first,
                        selected = (currentIndex.intValue == index),
                        onClick = {
                            currentIndex.intValue = index
                            onSelect(modeList[index].second)
                        }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun MicModeButtonV5Preview() {
    val context = LocalContext.current
    val modeList = remember {
        mutableStateListOf(
            Pair(context.getString(R.string.string_mode_energy_one), 0),
            Pair(context.getString(R.string.string_mode_rhythm_one), 1),
            Pair(context.getString(R.string.string_mode_spectrum_one), 2),
            Pair(context.getString(R.string.string_mode_scroll_one), 3),
            Pair(context.getString(R.string.string_mode_energy_two), 4),
            Pair(context.getString(R.string.string_mode_rhythm_two), 5),
            Pair(context.getString(R.string.string_mode_spectrum_two), 6),
            Pair(context.getString(R.string.string_mode_scroll_two), 7)
        )
    }
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT, false) {
        MicModeButtonV5(modeList = modeList)
    }
}

@Composable
fun MicModeButton(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    modeList: SnapshotStateList<Pair<String, Int>>,
    onSelect: (index: Int) -> Unit = {},
) {
    // Same reset rule as the grid: a new selectedIndex or list size replaces the local position.
    val currentIndex = remember(modeList.size, selectedIndex) { mutableIntStateOf(selectedIndex) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.primary),
        horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top
    ) {
        // All entries sit in one non-scrolling row spaced evenly, and each item keeps a minimum
        // width of 90 dp.
        modeList.forEachIndexed { index, item ->
            MicModeItem(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 20.dp),
                name = item.first,
                selected = (currentIndex.intValue == index),
                onClick = {
                    currentIndex.intValue = index
                    onSelect(item.second)
                }
            )
        }
    }
}

/**
 * Shows two entries whose values 0 and 3 differ from their positions 0 and 1.
 */
@Preview
@Composable
private fun MicModeButtonPreview() {
    val context = LocalContext.current
    val modeList = remember {
        mutableStateListOf(Pair(context.getString(R.string.string_mode_energy_one), 0), Pair(context.getString(R.string.string_mode_scroll_one), 3))
    }
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT, false) {
        MicModeButton(modeList = modeList)
    }
}

@Composable
fun ScrollableMicModeButton(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    modeList: SnapshotStateList<Pair<String, Int>>,
    onSelect: (index: Int) -> Unit = {},
) {
    // This position also drives selectedTabIndex, so the tab row scrolls to bring the selected
    // item into view.
    val currentIndex = remember(modeList.size, selectedIndex) { mutableIntStateOf(selectedIndex) }
    // Indexing tabPositions with the position assumes selectedIndex is within the list.
    ScrollableTabRow(
        selectedTabIndex = currentIndex.intValue,
        modifier = modifier.clip(RoundedCornerShape(12.dp)),
        containerColor = MaterialTheme.colorScheme.primary,
        divider = {},
        edgePadding = 8.dp,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.SecondaryIndicator(
                with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[currentIndex.intValue]) },
                color = Color.Transparent,
                height = 0.dp
            )
        }
    ) {
        // Each item becomes a tab of the scrollable row, keeping 8 dp of edge padding before the
        // first and after the last.
        modeList.forEachIndexed { index, item ->
            MicModeItem(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 20.dp),
                name = item.first,
                selected = (currentIndex.intValue == index),
                onClick = {
                    currentIndex.intValue = index
                    onSelect(item.second)
                }
            )
        }
    }
}

@Composable
private fun CFMicModeButtonPreview() {
    // Passes string resource ids, not text, so it goes through SYMicModeButton, which resolves the
    // names.
    val modeList = remember {
        mutableStateListOf(
            Pair(R.string.bulb_music_classic, 0),
            Pair(R.string.bulb_music_soft, 1),
            Pair(R.string.bulb_music_dynamic, 2),
            Pair(R.string.bulb_music_disco, 3)
        )
    }
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT, false) {
        SYMicModeButton(modeList = modeList)
    }
}

@Composable
private fun MicModeItemV5(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    name: String = stringResource(id = R.string.bulb_music_classic),
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The disabled colour is the same base colour at half alpha, so a disabled selected item still
    // looks selected.
    val buttonColor = (if (selected) ProTheme.colors.selectedRhythmItemColorV5 else ProTheme.colors.rectanglePaletteBg).run {
        ButtonDefaults.buttonColors(containerColor = this, disabledContainerColor = copy(alpha = 0.5f))
    }
    Button(
        onClick = onClick,
        modifier = modifier.height(32.dp),
        shape = RoundedCornerShape(25.dp),
        contentPadding = PaddingValues(0.dp),
        enabled = enabled,
        colors = buttonColor,
    ) {
        // Selected items draw their text with a horizontal gradient, the light version while
        // enabled; unselected items use solid timeTitle, faded to half alpha when disabled.
        val itemBrush = if (selected) {
            if (enabled) horizontalBrushLight else horizontalBrush
        } else {
            val contentTitleColor = if (enabled) ProTheme.colors.timeTitle else ProTheme.colors.timeTitle.copy(alpha = 0.5f)
            SolidColor(contentTitleColor)
        }
        Text(
            text = name,
            textAlign = TextAlign.Center,
            fontSize = 12.sp,
            lineHeight = 12.sp,
            style = TextStyle(brush = itemBrush)
        )
    }
}

@Composable
private fun MicModeItem(
    modifier: Modifier = Modifier,
    name: String = stringResource(id = R.string.bulb_music_classic),
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // A gradient between two identical colours paints solid primary, and as a Brush it shares a
    // type with selectedItemBrush in the background call below.
    val itemBrush = Brush.verticalGradient(
        listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.primary)
    )
    // Modifier order matters: clip comes before background and clickable so both the fill and the
    // ripple are rounded, and padding comes last so it only insets the text.
    Box(
        modifier = modifier
            .requiredSizeIn(minWidth = 90.dp)
            .height(32.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(if (selected) ProTheme.colors.selectedItemBrush else itemBrush)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // The text colour is read from the primaryTextColor theme attribute and treated as an ARGB
        // int, so it follows the active theme and ignores the selected state.
        val primaryHomeTxt = Color(context.getResourceData(R.attr.primaryTextColor))
        Text(
            text = name,
            color = primaryHomeTxt,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
