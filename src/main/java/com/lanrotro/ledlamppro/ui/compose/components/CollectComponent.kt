/*
 * Compose wrappers for mode and scene lists that carry favourite stars. The tile variants delegate
 * to TwoChCarLightModeListComponent; they choose the column count and, for scenes, turn a tap into
 * the item's cmd. The text variant draws a tab row over a ViewPager2 whose adapter builds the
 * pages and reports taps, star toggles and errors through the callbacks. The selected tab and the
 * last applied updateTime are Compose state, which the AndroidView update block pushes into the
 * pager.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewpager2.widget.ViewPager2
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.symphony.adapter.ViewPage2TextCollectAdapter
import com.lanrotro.ledlamppro.ui.twochcarlight.TwoChCarLightModeListComponent
import com.lanrotro.ledlamppro.view.picker.PickersCollectBean

// Favourite (collect) lists: each entry carries a star that adds it to or removes it from the
// favourites.

/**
 * Mode tiles under tabs, maxColumn to a row; a tap sends the mode, the star reports
 * (item, page - 1, position).
 */
@Composable
fun ModeCollectListWithTabRowComponent(
    modeListWithTab: List<Pair<String, List<ModeCollectItem>>>,
    maxColumn: Int = 2,
    modeClick: (ModeCollectItem) -> Unit = {},
    collectClick: (Triple<ModeCollectItem, Int, Int>) -> Unit = {},
    tabRowSelectedChange: (Int) -> Unit = {},
) = TwoChCarLightModeListComponent(Modifier, modeListWithTab, maxColumn, modeClick, collectClick, tabRowSelectedChange)

/**
 * Scene tiles under tabs, four to a row in landscape; a tap sends the scene's command.
 */
@Composable
fun SceneCollectListComponent(
    list: List<Pair<String, List<ModeCollectItem>>>,
    isLandscape: Boolean = false,
    onSceneSelect: (Int) -> Unit = {},
    tabPageSelected: (Int) -> Unit = {},
    collectClick: (Triple<ModeCollectItem, Int, Int>) -> Unit = {},
) = TwoChCarLightModeListComponent(Modifier, list, if (isLandscape) 4 else 2, { onSceneSelect(it.cmd) }, collectClick, tabPageSelected)

/**
 * Mode names as scrolling text lists, one page per tab. scrollItem picks the page; a new updateTime
 * rebinds the lists so the stars follow the favourites.
 */
@Composable
fun TextCollectModeComponent(
    modeListWithTab: List<Pair<String, List<ModeCollectItem>>>,
    scrollItem: Int = 0,
    updateTime: Int = 0,
    modeClick: (PickersCollectBean) -> Unit = {},
    tabRowSelectedChange: (Int) -> Unit = {},
    collectClick: (PickersCollectBean, Boolean) -> Unit = { _, _ -> },
    errorClick: () -> Unit = {},
) {
    // Keyed on scrollItem, so the caller resets the tab by passing a new scrollItem. A tapped tab
    // survives recompositions as long as scrollItem stays the same.
    var curIndex by remember(scrollItem) { mutableIntStateOf(scrollItem) }
    Column(Modifier.fillMaxSize().padding(horizontal = 15.dp)) {
        Row(
            Modifier.fillMaxWidth().height(26.dp).clip(RoundedCornerShape(25.dp)).background(ProTheme.colors.topTabBarColor)
        ) {
            // Draws one equal-width tab per entry. The pager's pages come from the same list, so a
            // tab index is also a page index.
            modeListWithTab.forEachIndexed { index, (title, _) ->
                TabRowItem(Modifier.weight(1f), text = title, selected = curIndex == index) {
                    curIndex = index
                    tabRowSelectedChange(index)
                }
            }
        }
        // Holds the updateTime last applied, so the update block refreshes the adapter once per
        // new value and not on every recomposition. It starts at the first updateTime, so the
        // first composition triggers no refresh.
        val rebind = remember { mutableIntStateOf(updateTime) }
        AndroidView(
            factory = {
                ViewPager2(it).apply {
                    // Swiping is off, so the page changes only through curIndex, which the tabs or
                    // scrollItem set.
                    isUserInputEnabled = false
                    // Keeps all pages alive. The coerceAtLeast(1) stops an empty tab list from
                    // passing 0, which ViewPager2 rejects.
                    offscreenPageLimit = modeListWithTab.size.coerceAtLeast(1)
                    // factory runs once, so the adapter keeps the list it was built with. A later
                    // updateTime only calls notifyDataSetChanged on that adapter.
                    adapter = ViewPage2TextCollectAdapter(modeListWithTab).apply {
                        setOnItemSelectedListener(object : ViewPage2TextCollectAdapter.OnItemSelectedListener {
                            override fun onItemSelected(pickersBean: PickersCollectBean) = modeClick(pickersBean)
                        })
                        setOnItemStartSelectedListener(object : ViewPage2TextCollectAdapter.OnItemCollectSelectedListener {
                            // The position is dropped; only the item and its new favourite flag
                            // reach collectClick.
                            override fun onItemSelected(pickersBean: PickersCollectBean, position: Int, isFavorite: Boolean) =
                                collectClick(pickersBean, isFavorite)
                        })
                        setOnErrorListener(object : ViewPage2TextCollectAdapter.OnItemErrorListener {
                            override fun onErrorSelected() = errorClick()
                        })
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = {
                it.currentItem = curIndex
                if (rebind.intValue != updateTime) {
                    rebind.intValue = updateTime
                    it.adapter?.notifyDataSetChanged()
                }
            }
        )
    }
}
