/*
 * Draws the tab row's selection bar as a 2 dp strip, painted with the given brush, under the tab
 * that matches the pager's current page.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * TabRowIndicator，用于显示TabRow的指示器
 */
internal class TabRowIndicator(
    private val pagerState: PagerState,
    private val selectedBrush: Brush,
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        val indicatorHeight = 2.dp
        // The indicator's own color is transparent, so only the background brush is visible.
        TabRowDefaults.PrimaryIndicator(
            modifier = with(TabRowDefaults) {
                // tabPositions needs an entry for every page the pager can reach; otherwise this
                // lookup throws.
                Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
            }.background(selectedBrush),
            height = indicatorHeight,
            color = Color.Transparent
        )
    }
}
