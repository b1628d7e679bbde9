/*
 * Emits one tab per name and marks a tab selected when its index equals the pager's current page.
 * The selected tab's text uses the selected brush and the others use brush6F7984. Tapping a tab
 * animates the pager to that page.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle

import com.lanrotro.ledlamppro.ui.compose.theme.brush6F7984

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * TabsContent，用于显示Tab
 */
internal class TabsContent(
    private val tabList: List<String>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val selectedBrush: Brush,
) {
    @Composable
    operator fun invoke() {
        tabList.forEachIndexed { index, tabName ->
            val isSelected = pagerState.currentPage == index
            val textBrush = if (isSelected) selectedBrush else brush6F7984
            Tab(
                selected = isSelected,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(text = tabName, style = TextStyle(brush = textBrush)) }
            )
        }
    }
}
