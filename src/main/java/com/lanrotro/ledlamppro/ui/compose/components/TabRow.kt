/*
 * Provides pill-shaped tab bars for Compose screens. Each row composable keeps its own remembered
 * selection, either an index or a route string, and draws one item per list entry; on a tap it
 * first updates that selection and then reports it to the caller. Items are drawn by TabRowItem,
 * RhythmTabRowItem or TwoLinePointRhythmTabRowItem, which show selection only through a background
 * fill and a text brush, so the rows need no visible indicator. Index-based rows report the tapped
 * position, while route-based rows report the item's route string.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.brushBFD0D9
import com.lanrotro.ledlamppro.ui.compose.theme.brushWhite
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight

/**
 * Horizontally scrolling tab bar whose entries are string resource ids. It reports the tapped
 * position through onClick.
 */
@Composable
fun ScrollableTextTabRow(
    modifier: Modifier = Modifier,
    selectedTab: Int = 0,
    tabList: List<Int>,
    onClick: (Int) -> Unit,
) {
    // Remembered without a key, so selectedTab only seeds the first composition and later changes
    // to it are ignored. From then on, only taps move the selection.
    var curTabItem = remember { mutableIntStateOf(selectedTab) }
    // The zero-height transparent indicator still reads tab positions at curTabItem. Because of
    // this, selectedTab must be a valid index into tabList, for example 0 to 3 for a four-entry
    // list. The visible highlight comes from each TabRowItem's background instead.
    ScrollableTabRow(
        selectedTabIndex = curTabItem.intValue,
        modifier = modifier
            .height(28.dp)
            .clip(RoundedCornerShape(24.dp)),
        containerColor = ProTheme.colors.topTabBarColor,
        edgePadding = 0.dp,
        indicator = {
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(it[curTabItem.intValue]),
                height = 0.dp,
                color = androidx.compose.ui.graphics.Color.Transparent,
            )
        },
        divider = {
        },
        tabs = {
            tabList.forEachIndexed { index, item ->
                TabRowItem(
                    modifier = Modifier
                        .height(28.dp)
                        .fillMaxSize(),
                    titleRes = item,
                    selected = curTabItem.intValue == index,
                    onClick = {
                        curTabItem.intValue = index
                        onClick(index)
                    },
                )
            }
        },
    )
}

/**
 * Fixed-width variant in which every tab gets an equal share of the row. The brush and color
 * parameters let callers restyle the unselected text and the track behind the tabs.
 */
@Composable
fun TextTabRow(
    modifier: Modifier = Modifier,
    selectedTab: Int = 0,
    brush: Brush = brushBFD0D9,
    color: Color = ProTheme.colors.topTabBarColor,
    tabList: List<Int>,
    onClick: (Int) -> Unit,
) {
    // Same seeding rule as the scrollable row: selectedTab is read once, and a new value passed on
    // recomposition has no effect.
    val curTabItem = remember { mutableIntStateOf(selectedTab) }
    Row(
        modifier = modifier.fillMaxWidth()
            .height(26.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(color = color),
    ) {
        // weight(1f) on each item splits the width evenly. For example, four tabs in a 320dp row
        // each get 80dp, and long titles are cut with an ellipsis rather than wrapped.
        tabList.forEachIndexed { index, item ->
            TabRowItem(
                modifier = Modifier.weight(1f), titleRes = item, selected = curTabItem.intValue == index, brush = brush,
                onClick = {
                    curTabItem.intValue = index
                    onClick(index)
                },
            )
        }
    }
}

/**
 * Selection is tracked by route string rather than by index. The default route reads tabList[0],
 * so an empty list throws unless the caller passes a route.
 */
@Composable
fun PaletteTabRow(
    modifier: Modifier = Modifier,
    tabList: List<PaletteTabItem>,
    route: String = tabList[0].route,
    switchBarChange: (String) -> Unit,
) {
    // Keyed on route, so a different route from the caller resets the highlighted tab, while a tap
    // changes it locally in between. This differs from the index-based rows, which never resync.
    var selectedRoute by remember(route) {
        mutableStateOf(route)
    }
    Row(
        modifier = modifier.fillMaxWidth()
            .height(26.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(color = ProTheme.colors.topTabBarColor),
    ) {
        tabList.forEach {
            TabRowItem(
                modifier = Modifier.weight(1f), titleRes = it.title, selected = selectedRoute == it.route,
                onClick = {
                    selectedRoute = it.route
                    switchBarChange(it.route)
                },
            )
        }
    }
}

/**
 * Taller, darker route-based row with fixed colours. The first entry always starts selected, and
 * the list must not be empty.
 */
@Composable
fun TwoLinePointRhythmTabRow(
    modifier: Modifier = Modifier,
    tabList: List<TwoLinePointRhythmTabItem>,
    switchBarChange: (String) -> Unit,
) {
    // Remembered without a key, so the initial route is taken once from the first entry. A
    // reordered tabList does not move the selection.
    var selectedRoute by remember {
        mutableStateOf(tabList[0].route)
    }
    Row(
        modifier = modifier.fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(color = Color(0xFF1D1C21)),
    ) {
        tabList.forEach {
            TwoLinePointRhythmTabRowItem(
                modifier = Modifier
                    .weight(1f),
                item = it,
                selected = selectedRoute == it.route,
                color = Color(0xFF868686),
                onClick = {
                    selectedRoute = it.route
                    switchBarChange(it.route)
                },
            )
        }
    }
}

/**
 * Icon-and-label tab for the two-line rhythm row. Selection only toggles the background fill
 * between color and transparent.
 */
@Composable
fun TwoLinePointRhythmTabRowItem(
    modifier: Modifier = Modifier,
    item: TwoLinePointRhythmTabItem = TwoLinePointRhythmTabItem.Mic,
    selected: Boolean = false,
    color: Color = ProTheme.colors.topTabBarSelectColor,
    onClick: () -> Unit = {},
) {
    // clip comes before background and clickable, so both the fill and the touch ripple follow the
    // rounded shape.
    Row(
        modifier = modifier.fillMaxSize()
            .clip(RoundedCornerShape(25.dp))
            .background(if (selected) color else Color.Transparent)
            .clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Always shows selectedImage tinted white, whatever the selection state, so the icon looks
        // the same on selected and unselected tabs.
        Image(
            painter = painterResource(item.selectedImage),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(Color.White),
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = stringResource(item.title),
            style = TextStyle(brush = brushWhite),
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

@Composable
fun RhythmTabRow(
    modifier: Modifier = Modifier,
    tabList: List<RhythmTabItem>,
    switchBarChange: (String) -> Unit,
) {
    var selectedRoute by remember {
        mutableStateOf(tabList[0].route)
    }
    Row(
        modifier = modifier.fillMaxWidth()
            .height(26.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(color = ProTheme.colors.topTabBarColor),
    ) {
        tabList.forEach {
            RhythmTabRowItem(
                modifier = Modifier
                    .weight(1f),
                item = it,
                selected = selectedRoute == it.route,
                onClick = {
                    selectedRoute = it.route
                    switchBarChange(it.route)
                },
            )
        }
    }
}

/**
 * Text tab for resource-based titles. When selected, it swaps the background to
 * topTabBarSelectColor and the text brush to horizontalBrushLight; otherwise it uses the supplied
 * brush.
 */
@Composable
fun TabRowItem(
    modifier: Modifier = Modifier,
    @StringRes titleRes:Int = R.string.string_wu_tab_name_colored_light,
    selected: Boolean = false,
    brush: Brush = brushBFD0D9,
    onClick: () -> Unit = {},
) {
    // fillMaxSize lets the parent's modifier, weight or fixed height, decide the tab's size. The
    // rounded clip keeps the selected fill inside a pill.
    Box(
        modifier = modifier.fillMaxSize()
            .clip(RoundedCornerShape(25.dp))
            .background(if (selected) ProTheme.colors.topTabBarSelectColor else Color.Transparent)
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.Center,
    ) {
        // Single line with ellipsis overflow. Narrow weighted tabs truncate their titles instead
        // of growing taller than the row.
        Text(
            text = stringResource(titleRes),
            style = TextStyle(brush = if (selected) horizontalBrushLight else brush),
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * Overload for ready-made strings. Its unselected brush is fixed to brushBFD0D9, and the text is
 * centred within its own bounds as well as in the Box.
 */
@Composable
fun TabRowItem(
    modifier: Modifier = Modifier,
    text: String = "",
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier.fillMaxSize()
            .clip(RoundedCornerShape(25.dp))
            .background(if (selected) ProTheme.colors.topTabBarSelectColor else Color.Transparent)
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = TextStyle(brush = if (selected) horizontalBrushLight else brushBFD0D9),
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Icon-and-label tab for the rhythm row. Unlike the two-line variant, both the icon and the text
 * brush change with selection.
 */
@Composable
fun RhythmTabRowItem(
    modifier: Modifier = Modifier,
    item: RhythmTabItem = RhythmTabItem.Mic,
    selected: Boolean = false,
    color: Color = ProTheme.colors.topTabBarSelectColor,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxSize()
            .clip(RoundedCornerShape(25.dp))
            .background(if (selected) color else Color.Transparent)
            .clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A selected tab shows selectedImage in its own colours. An unselected tab shows
        // unSelectedImage tinted white.
        Image(
            painter = painterResource(if (selected) item.selectedImage else item.unSelectedImage),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            colorFilter = if (selected) null else ColorFilter.tint(Color.White),
        )
        Spacer(Modifier.width(6.dp))
        // Unselected text uses the theme's unSelectedItemBrush, so it follows the active ProTheme
        // palette.
        Text(
            text = stringResource(item.title),
            style = TextStyle(brush = if (selected) horizontalBrushLight else ProTheme.colors.unSelectedItemBrush),
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * Previews wrap each row in ProTheme, choosing the DARK or LIGHT palette from the system dark-mode
 * setting, so both themes can be checked.
 */
@Composable
@Preview
private fun ScrollableTextTabRowPreview() {
    val list = listOf(
        R.string.string_colorful_diy_table1,
        R.string.string_colorful_diy_table2,
        R.string.string_colorful_diy_table3,
        R.string.string_colorful_diy_table4,
    )
    ProTheme(
        style = if (isSystemInDarkTheme()) {
            StylePallet.DARK
        } else {
            StylePallet.LIGHT
        },
    ) {
        ScrollableTextTabRow(tabList = list, onClick = {})
    }
}

/**
 * Omits route, so PaletteTabRow falls back to the first entry's route, Colorful, as the selected
 * tab.
 */
@Composable
@Preview
private fun PaletteTabRowPreview() {
    val list = listOf(
        PaletteTabItem.Colorful,
        PaletteTabItem.ColdAndWarm,
        PaletteTabItem.Warm,
        PaletteTabItem.Cold,
    )
    ProTheme(
        style = if (isSystemInDarkTheme()) {
            StylePallet.DARK
        } else {
            StylePallet.LIGHT
        },
    ) {
        PaletteTabRow(tabList = list, switchBarChange = {})
    }
}

/**
 * Uses the defaults selectedTab = 0, brushBFD0D9 and topTabBarColor, so the first of the four
 * titles starts highlighted.
 */
@Composable
@Preview
private fun TextTabRowPreview() {
    val list = listOf(
        R.string.string_colorful_diy_table1,
        R.string.string_colorful_diy_table2,
        R.string.string_colorful_diy_table3,
        R.string.string_colorful_diy_table4,
    )
    ProTheme(
        style = if (isSystemInDarkTheme()) {
            StylePallet.DARK
        } else {
            StylePallet.LIGHT
        },
    ) {
        TextTabRow(tabList = list, onClick = {})
    }
}

/**
 * Three entries give each tab a third of the row width. Mic starts selected because it is first in
 * the list.
 */
@Composable
@Preview
private fun RhythmTabRowPreview() {
    val list = listOf(
        RhythmTabItem.Mic,
        RhythmTabItem.Phone,
        RhythmTabItem.Music,
    )
    ProTheme(
        style = if (isSystemInDarkTheme()) {
            StylePallet.DARK
        } else {
            StylePallet.LIGHT
        },
    ) {
        RhythmTabRow(tabList = list, switchBarChange = {})
    }
}
