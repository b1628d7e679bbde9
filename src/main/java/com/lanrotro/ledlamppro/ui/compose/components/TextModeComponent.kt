/*
 * Shows a row of text tabs above a ViewPager2 whose pages list numbered mode names, one page per
 * tab, and keeps the selected tab and the visible page in step through one remembered index.
 * Tapping a tab writes the index, and the AndroidView update block pushes it into the pager.
 * Swiping fires onPageSelected, which writes the index back and moves the tab highlight. The
 * adapter is built once, in the factory, and passes each picked item's show id to onSelect.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewpager2.widget.ViewPager2
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.symphony.adapter.ViewPage2TextAdapter
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.view.picker.PickersBean

@Composable
fun TextModeComponent(
    modifier: Modifier = Modifier,
    tabTitle: List<String>,
    modeNameArray: IntArray,
    modeCMDArray: List<IntArray>,
    onSelect: (Int) -> Unit = {},
) {
    // The caller's modifier is applied to the pager below, not to this column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 15.dp, end = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Resets to 0 only when this composable leaves composition; it drives the pager page and
        // follows the page the user swipes to.
        var curIndex by remember { mutableIntStateOf(0) }
        val tabModifier = Modifier
            .fillMaxWidth()
            .height(26.dp)
            .clip(RoundedCornerShape(25.dp))
        // The indicator has zero height and a transparent color and the divider is empty, so only
        // each TabRowItem's selected state marks the current tab.
        ScrollableTabRow(
            selectedTabIndex = curIndex,
            modifier = tabModifier,
            containerColor = ProTheme.colors.topTabBarColor,
            edgePadding = 0.dp,
            indicator = {
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(it[curIndex]),
                    height = 0.dp,
                    color = Color.Transparent
                )
            },
            divider = {}
        ) {
            tabTitle.forEachIndexed { index, title ->
                val itemModifier = Modifier.height(26.dp)
                TabRowItem(
                    modifier = itemModifier,
                    text = title,
                    selected = curIndex == index,
                    onClick = {
                        curIndex = index
                    }
                )
            }
        }
        // The factory runs once, so the adapter keeps the tabTitle, modeNameArray, modeCMDArray
        // and onSelect it saw first. Setting offscreenPageLimit to the tab count keeps every page
        // alive.
        AndroidView(
            factory = {
                val viewPager2 = ViewPager2(it)
                viewPager2.setAdapter(initViewPage2TextAdapter(tabTitle, modeNameArray, modeCMDArray, onSelect))
                viewPager2.offscreenPageLimit = tabTitle.size
                viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // This recomposes with the new index; update then sets currentItem to the
                        // page already shown, so the loop stops there.
                        curIndex = position
                    }
                })
                viewPager2
            },
            modifier = modifier.fillMaxSize(),
            update = {
                it.currentItem = curIndex
            }
        )
    }
}

/**
 * Builds one name array per tab index from 0 to tabCount-1, so modeNameArray must hold at least as
 * many entries as tabTitle.
 */
private fun initViewPage2TextAdapter(
    tabTitle: List<String>,
    modeNameArray: IntArray,
    modeCMDArray: List<IntArray>,
    onSelect: (Int) -> Unit
): ViewPage2TextAdapter {
    // LinkedHashMap keeps pages in tab order 0..tabCount-1.
    val pageNames: MutableMap<Int, Array<String>> = LinkedHashMap<Int, Array<String>>()
    val tabCount: Int = tabTitle.size
    for (i in 0..<tabCount) {
        val array =
            array(modeNameArray[i])
        for (j in array.indices) {
            // Prefixes each name with its 1-based position: an entry "A" at index 0 becomes "1 A".
            array[j] = (j + 1).toString() + " " + array[j]
        }
        pageNames[i] = array
    }
    val adapter =
        ViewPage2TextAdapter(pageNames, modeCMDArray)

    adapter.setOnItemSelectedListener(object : ViewPage2TextAdapter.OnItemSelectedListener {
        override fun onItemSelected(pickersBean: PickersBean) {
            // Only the picked item's show id reaches the caller, not the whole PickersBean.
            onSelect(pickersBean.getShowId())
        }
    })
    return adapter
}
